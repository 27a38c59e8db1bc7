package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.io.Serializable;

/**
 * Holds the minimum of the values it is adjusted with.
 *
 */
public class MinImpl extends StatItemBase implements Min, Serializable, Cloneable {
    private static final long serialVersionUID = -5042344521593970835L;
    /**
     * Starts at Long.MAX_VALUE so the first adjusted value always wins. Until then getValue
     * returns Long.MAX_VALUE.
     */
    long value = Long.MAX_VALUE;

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public StatItem superImpose(final StatItem statItem) {
        // The other item's value must be a non-null Long. Keeping the smaller of the two makes the
        // merge order-independent.
        value = Math.min(value, (Long) statItem.getValue());
        return this;
    }

    @Override
    public void adjust(long value) {
        this.value = Math.min(this.value, value);
    }

    /**
     * A child method to set the value directly from its string form.
     * <br/>NOTE : Use with caution as this overwrites the current minimum.
     *
     * @param value
     */
    @Override
    public void setValue(Object value) {
        // Accepts any object whose string form is a whole number, e.g. "42". Any other form throws
        // NumberFormatException.
        this.value = Long.parseLong(value.toString());
    }

}
