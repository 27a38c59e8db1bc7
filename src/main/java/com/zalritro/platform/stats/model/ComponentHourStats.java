/*
 * Snapshot of one component's statistics, made of its name and a map from stat key to item.
 */
package com.zalritro.platform.stats.model;

import com.zalritro.platform.stats.model.item.StatItem;

import java.io.Serializable;
import java.util.Map;

public class ComponentHourStats implements Serializable {

    private static final long serialVersionUID = 5571544725021578822L;

    Map<String, StatItem> componentStatsMap;
    String name;

    public ComponentHourStats(String name, Map<String, StatItem> componentStatsMap) {
        this.componentStatsMap = componentStatsMap;
        this.name = name;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up in this
     * object.
     */
    public Map<String, StatItem> dataPoints() {
        return componentStatsMap;
    }

    public String getName() {
        return name;
    }

}
