package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * <p>
 * This class extends <code>StatItemBase</code> and keeps a minimum
 * held in multiple splits consistent by writing to every split.
 * <p>
 * The version at index 0 in min list <code>minValues</code>
 * represents the master version of the entire set and answers all reads.
 *
 */
public class MinListWrapper extends StatItemBase implements Min {

    List<Min> minValues;// master min entry is at index 0

    /**
     * Constructor
     *
     * @param minValues
     *        The set of splits for minimum operation
     */
    public MinListWrapper(List<Min> minValues) {
        // Kept by reference, not copied; the list needs at least one split, as reads go to index
        // 0.
        this.minValues = minValues;
    }

    @Override
    public Object getValue() {
        return minValues.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        return minValues.get(0).superImpose(statItem);
    }

    @Override
    public void adjust(long value) {
        // Every split sees the same value in list order; if one throws, later splits miss the
        // update and differ from the master.
        for (Min minValue : minValues) {
            minValue.adjust(value);
        }
    }

    @Override
    public void setValue(Object value) {
        for (Min minValue : minValues) {
            minValue.setValue(value);
        }
    }

}
