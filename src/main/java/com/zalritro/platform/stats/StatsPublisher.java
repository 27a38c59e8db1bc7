/*
 * Implemented by anything that can hand over its compiled hourly statistics on request.
 */
package com.zalritro.platform.stats;

import com.zalritro.platform.stats.model.ComponentHourStats;

public interface StatsPublisher {
    public ComponentHourStats provideStats();
}
