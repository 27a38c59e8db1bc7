/*
 * superImpose combines this aggregate with another of the same kind and returns the combined
 * result.
 */
package com.zalritro.platform.stats.model;

public interface AggregatedStats {

    public AggregatedStats superImpose(AggregatedStats aggregatedStats);

}
