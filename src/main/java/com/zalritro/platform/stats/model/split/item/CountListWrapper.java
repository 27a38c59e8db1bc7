package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * <p>
 * This class extends <code>StatItemBase</code> and keeps a count
 * held in multiple splits consistent by writing to every split.
 * <p>
 * The version at index 0 in count list <code>counts</code>
 * represents the master version of the entire set and answers all reads.
 *
 */
public class CountListWrapper extends StatItemBase implements Count {
    List<Count> counts;
    // master count entry is at index 0
    
    /**
     * Constructor
     *
     * @param counts
     *        The set of splits for count operation
     */
    public CountListWrapper(List<Count> counts) {
        // Kept by reference, not copied; an empty list makes every read throw
        // IndexOutOfBoundsException and every write do nothing.
        this.counts = counts;
    }

    @Override
    public Object getValue() {
        return counts.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        return counts.get(0).superImpose(statItem);
    }

    @Override
    public void increment() {
        // Each split is incremented once, in list order, so all counts move together.
        for (Count count : counts) {
            count.increment();
        }
    }

    @Override
    public void adjust(boolean favouribleCondition) {
        for (Count count : counts) {
            // The same flag reaches every split.
            count.adjust(favouribleCondition);
        }
    }

    @Override
    public void setValue(Object value) {
        for (Count count : counts) {
            count.setValue(value);
        }
    }

}
