package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Max;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * <p>
 * This class extends <code>StatItemBase</code> and keeps a maximum
 * held in multiple splits consistent by writing to every split.
 * <p>
 * The version at index 0 in max list <code>maxValues</code>
 * represents the master version of the entire set and answers all reads.
 *
 */
public class MaxListWrapper extends StatItemBase implements Max {

    List<Max> maxValues;
 // master max entry is at index 0
    /**
     * Constructor
     *
     * @param maxValues
     *        The set of splits for maximum operation
     */
    public MaxListWrapper(List<Max> maxValues) {
        // Kept by reference, not copied; index 0 must exist, since it answers every read and
        // superimpose.
        this.maxValues = maxValues;
    }

    @Override
    public Object getValue() {
        return maxValues.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        return maxValues.get(0).superImpose(statItem);
    }

    @Override
    public void adjust(long value) {
        // Each split sees the same value, so their maxima stay equal as long as they started
        // equal.
        for (Max max : maxValues) {
            max.adjust(value);
        }
    }

    @Override
    public void setValue(Object value) {
        for (Max max : maxValues) {
            max.setValue(value);
        }
    }

}
