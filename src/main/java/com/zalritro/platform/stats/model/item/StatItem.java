/*
 * Common contract for the stat item types: a value, a merge with another item through superImpose,
 * and a public clone.
 */
package com.zalritro.platform.stats.model.item;

public interface StatItem extends Cloneable {
    public Object getValue();

    StatItem superImpose(StatItem aggregatedStats);

    public Object clone();
}
