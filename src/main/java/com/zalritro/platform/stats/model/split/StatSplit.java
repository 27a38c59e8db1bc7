package com.zalritro.platform.stats.model.split;

/**
 * Represents a way to split the stats generated
 */
public interface StatSplit {
    String getName();

    public String getSplitKey();
}
