package com.zalritro.platform.stats.model.item;

import java.io.Serializable;

/**
 * Base of the stat items: a clone is an independent copy of the item's values.
 */
public abstract class StatItemBase implements StatItem, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields one by one, shallowly. A subclass that is not Cloneable
            // gets an IllegalStateException.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
