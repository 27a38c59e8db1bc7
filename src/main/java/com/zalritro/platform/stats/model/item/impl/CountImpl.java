package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.io.Serializable;

/**
 * Implementation of {@linkplain Count} that only holds a long (64-bit).
 */
public class CountImpl extends StatItemBase implements Count, Cloneable, Serializable {
    private static final long serialVersionUID = -3034735694662869572L;
    long value = 0;

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        // The other item must hold a Long. A different type or null fails before this count
        // changes.
        value += (Long) statItem.getValue();
        return this;
    }

    @Override
    public void increment() {
        // Wraps to a negative value past Long.MAX_VALUE.
        value++;
    }

    @Override
    public void adjust(boolean favouribleCondition) {
        // A false condition leaves the count unchanged.
        if (favouribleCondition) {
            increment();
        }
    }

    /**
     * A child method to set the value directly from its string form.
     * <br/>NOTE : Use with caution as this overwrites the current count.
     *
     * @param value
     */
    @Override
    public void setValue(Object value) {
        this.value = Long.valueOf(value.toString());

    }
}
