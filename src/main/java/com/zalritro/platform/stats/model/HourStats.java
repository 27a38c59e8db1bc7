/*
 * Groups the ComponentHourStats of several components for one hour, keyed by component name.
 * superImpose merges two groups into a new HourStats. For every component on either side, it
 * combines the stat items by name, and each side's items are cloned before they enter the result.
 */
package com.zalritro.platform.stats.model;

import com.zalritro.platform.stats.model.item.StatItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HourStats implements AggregatedStats {

    Map<String, ComponentHourStats> allStats = new HashMap<String, ComponentHourStats>();

    public void add(ComponentHourStats componentAggregateStats) {
        // A component whose name is already present replaces the earlier entry.
        allStats.put(componentAggregateStats.getName(), componentAggregateStats);
    }

    public List<String> getComponentNames() {
        // Copies the current names into a fixed-size list, so later additions do not change a list
        // already returned.
        return Arrays.asList(allStats.keySet().toArray(new String[0]));
    }

    /**
     * Keeps the given map itself, not a copy.
     */
    public HourStats(Map<String, ComponentHourStats> allStats) {
        this.allStats = allStats;
    }

    public HourStats() {
    }


    public ComponentHourStats getStats(String componentName) {
        return allStats.get(componentName);
    }

    public Map<String, ComponentHourStats> getComponentMap() {
        return allStats;
    }

    public Object statValue(String component, String statItem) {
        // Returns null for a missing stat name; an unknown component makes getStats return null,
        // so dataPoints() throws NullPointerException.
        StatItem item = getStats(component).dataPoints().get(statItem);
        return item != null ? item.getValue() : null;
    }

    @Override
    public AggregatedStats superImpose(AggregatedStats aggregatedStats) {

        // The argument must be an HourStats, or the cast throws ClassCastException.
        HourStats reference = (HourStats)aggregatedStats;

        HourStats finalHourStats = new HourStats();

        //iterating over the components of both
        Set<String> componentNames = new HashSet<String>(getComponentNames());
        componentNames.addAll(reference.getComponentNames());
        for(String  component : componentNames) {

            ComponentHourStats myCHS = allStats.get(component);
            ComponentHourStats refCHS = reference.getStats(component);

            Map<String, StatItem> finalDataPoints = new HashMap<String,StatItem>();

            // A component that is missing on one side is treated as having no items there.
            Map<String, StatItem> myDP = myCHS != null ? myCHS.dataPoints() : new HashMap<String, StatItem>();
            Map<String, StatItem> refDP = refCHS != null ? refCHS.dataPoints() : new HashMap<String, StatItem>();

            Set<String> combinedStatNames = new HashSet<String>();

            combinedStatNames.addAll(myDP.keySet());
            combinedStatNames.addAll(refDP.keySet());

            for(String statName : combinedStatNames) {
                if(myDP.containsKey(statName) && refDP.containsKey(statName)) {
                    // When a stat is on both sides, this side's item is cloned and the result of
                    // superImpose with the other side's item is stored. For example, x on both
                    // sides and y only in the argument yield merged x and a clone of y.
                    finalDataPoints.put(statName,((StatItem)myDP.get(statName).clone()).superImpose(refDP.get(statName)));
                }
                else if(myDP.containsKey(statName)){
                    finalDataPoints.put(statName,(StatItem)myDP.get(statName).clone());
                }
                else {
                    finalDataPoints.put(statName,(StatItem)refDP.get(statName).clone());
                }
            }

            finalHourStats.add(new ComponentHourStats(component,finalDataPoints));

        }

        return finalHourStats;
    }
}
