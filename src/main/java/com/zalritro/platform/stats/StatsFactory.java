/*
 * Builds a new ComponentStats, named either after a publisher class's simple name or after a given
 * string, so separate calls never share items.
 */
package com.zalritro.platform.stats;

import com.zalritro.platform.stats.model.ComponentStats;

import org.springframework.stereotype.Component;

@Component
public class StatsFactory {

    public static Stats provide(Class<? extends StatsPublisher> clazz) {
        return new ComponentStats(clazz.getSimpleName());
    }

    public static Stats provide(String statsName) {
        return new ComponentStats(statsName);
    }

}
