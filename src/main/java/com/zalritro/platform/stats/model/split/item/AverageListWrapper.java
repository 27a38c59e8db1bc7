package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * <p>
 * This class extends <code>StatItemBase</code> and keeps an average
 * held in multiple splits consistent by writing to every split.
 * <p>
 * The version at index 0 in average list <code>averages</code>
 * represents the master version of the entire set and answers all reads.
 *
 */
public class AverageListWrapper extends StatItemBase implements Average {

    List<Average> averages;
    // master average entry is at index 0
    /**
     * Constructor
     *
     * @param averages
     *        The set of splits for average operation
     */
    public AverageListWrapper(List<Average> averages) {
        // Kept by reference, not copied; it must hold at least one split, since every read uses
        // index 0.
        this.averages = averages;
    }

    @Override
    public Object getValue() {
        return averages.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        // Only the master is superimposed, so the result ignores the other splits.
        return averages.get(0).superImpose(statItem);
    }

    @Override
    public long getUpdateCount() {
        return averages.get(0).getUpdateCount();
    }

    @Override
    public void adjust(double valueIn) {
        // Every split gets the same value in list order; an exception midway leaves earlier splits
        // changed and later ones not.
        for (Average average : averages) {
            average.adjust(valueIn);
        }
    }

    @Override
    public void setUpdateCount(long updateCount) {
        for (Average average : averages) {
            average.setUpdateCount(updateCount);
        }
    }

    @Override
    public void setValue(Object value) {
        for (Average average : averages) {
            average.setValue(value);
        }
    }

}
