/*
 * Holds one day's statistics as HourStats keyed by hour number, with a date string fixed at
 * construction. getAggregatedHourStats folds all hours into one HourStats. superImpose merges two
 * days into a new DayStats, hour by hour.
 */
package com.zalritro.platform.stats.model;

import com.zalritro.platform.util.date.DateInterpretter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DayStats implements Serializable,AggregatedStats {

    private static final long serialVersionUID = -7647244131281007894L;

    String date = new DateInterpretter().interpretDate("T");
    Map<Integer, HourStats> hourStatsMap = new HashMap<Integer, HourStats>();

    public Set<Integer> getHours() {
        return hourStatsMap.keySet();
    }

    public HourStats getHourStats(int hour) {
        return hourStatsMap.get(hour);
    }

    public void putHourStats(int hour, HourStats hourStats) {
        hourStatsMap.put(hour, hourStats);
    }

    /**
     * Returns null when no hours are stored, and the stored HourStats itself when there is exactly
     * one. With more hours, each superImpose builds a new HourStats, so three hours take two
     * merges, done in HashMap iteration order.
     */
    public HourStats getAggregatedHourStats() {
        HourStats aggrHourStats = null;
        for (HourStats hourStats : hourStatsMap.values()) {
            if (aggrHourStats == null) {
                aggrHourStats = hourStats;
            } else {
                aggrHourStats = (HourStats) aggrHourStats.superImpose(hourStats);
            }
        }
        return aggrHourStats;
    }

    @Override
    public AggregatedStats superImpose(AggregatedStats aggregatedStats) {

        // The argument must be a DayStats, or the cast throws ClassCastException; the result gets
        // its own date string from its constructor.
        DayStats reference = (DayStats) aggregatedStats;
        DayStats finalDayStats = new DayStats();

        HashSet<Integer> hourStateSet = new HashSet<Integer>();

        hourStateSet.addAll(this.getHours());
        hourStateSet.addAll(reference.getHours());

        for(int hour : hourStateSet) {

            // Hours present in both days are merged; hours found on one side only are carried over
            // as a new HourStats wrapping that side's component map, which is then shared with the
            // source day.
            if(containHour(hour) && reference.containHour(hour)) {
                finalDayStats.hourStatsMap.put(hour,(HourStats)this.getHourState(hour).superImpose(reference.getHourState(hour)));
            }
            else if(containHour(hour)) {
                finalDayStats.hourStatsMap.put(hour,this.getHourState(hour));
            }
            else {
                finalDayStats.hourStatsMap.put(hour,reference.getHourState(hour));
            }
        }

        return finalDayStats;
    }

    private boolean containHour(int hour) {
        if(hourStatsMap.containsKey(hour)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * For a missing hour this returns an empty HourStats.
     */
    private HourStats getHourState(int hour) {
        if(containHour(hour)) {
            return new HourStats(hourStatsMap.get(hour).allStats);
        }
        else {
            return new HourStats();
        }
    }

}
