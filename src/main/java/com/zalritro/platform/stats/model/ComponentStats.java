/*
 * Collects one named component's statistics in a concurrent map from StatsKey to StatItem. Each
 * typed accessor returns the stored item when the map holds an equal StatsKey, and otherwise
 * creates an item of the requested implementation and stores it; addProperties stores property
 * values as constants. compile gathers the entries whose key hour equals the current hour into a
 * new map keyed by plain string, cloning the items, and removes every other entry from the live
 * map.
 */
package com.zalritro.platform.stats.model;

import com.zalritro.platform.stats.Stats;
import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.Constant;
import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.Max;
import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.Percentage;
import com.zalritro.platform.stats.model.item.Ratio;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.impl.AverageImpl;
import com.zalritro.platform.stats.model.item.impl.ConstantImpl;
import com.zalritro.platform.stats.model.item.impl.CountImpl;
import com.zalritro.platform.stats.model.item.impl.MaxImpl;
import com.zalritro.platform.stats.model.item.impl.MinImpl;
import com.zalritro.platform.stats.model.item.impl.PercentageImpl;
import com.zalritro.platform.stats.model.item.impl.RatioImpl;
import com.zalritro.platform.util.YatraUtil;
import com.zalritro.platform.util.date.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class ComponentStats implements Serializable, Stats {

    private static final long serialVersionUID = 853618062163535762L;
    private static final Logger logger = Logger.getLogger(ComponentStats.class);

    String name;
    /**
     * A ConcurrentHashMap lets compile iterate while other threads add items, without
     * ConcurrentModificationException.
     */
    Map<StatsKey, StatItem> stats = new ConcurrentHashMap<StatsKey, StatItem>();

    public ComponentStats(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public ComponentHourStats compile() {
        // Whole hours since the epoch: the millisecond time is divided by 1000, 60 and 60, so
        // 7,200,000 ms becomes 2; only entries whose getHour() equals this count are compiled.
        long currentHour = DateUtils.CurrentHour().getTime() / 1000 / 60 / 60;
        Map<String, StatItem> currentHourStats = new HashMap<String, StatItem>();
        List<StatsKey> removalCandidates = new ArrayList<StatsKey>();
        for (Map.Entry<StatsKey, StatItem> entry : stats.entrySet()) {
            StatsKey statsKey = entry.getKey();
            if (currentHour == statsKey.getHour()) {
                if (!currentHourStats.containsKey(statsKey.getKey())) {
                    // The first item for a string key goes in as a clone, so the snapshot holds a
                    // separate object from the one callers keep updating.
                    currentHourStats.put(statsKey.getKey(), (StatItem) entry.getValue().clone());
                } else {
                    try{
                        // A later entry with the same string key in the current hour is merged
                        // into the stored clone through superImpose; if that throws
                        // NullPointerException, the exception is logged and the entry is skipped.
                        currentHourStats.get(statsKey.getKey()).superImpose(entry.getValue());
                    }catch (NullPointerException npe){
                        logger.error(npe);
                    }
                }
            } else removalCandidates.add(statsKey);
        }
        // Entries from any other hour are removed only after the loop, so each compile leaves just
        // current-hour entries in the live map.
        for (StatsKey removalCandidate : removalCandidates) {
            stats.remove(removalCandidate);
        }
        return new ComponentHourStats(getName(), currentHourStats);
    }

    /**
     * An existing item is returned whatever its class, so asking for a key under a different kind
     * makes the caller's cast throw ClassCastException. If instantiation fails, the stack trace is
     * printed and null is returned without storing anything.
     */
    private StatItem getInternal(String key, Class statItemClass) {
        StatsKey statsKey = new StatsKey(key);
        StatItem statItem = stats.get(statsKey);
        if (statItem != null) return statItem;
        else try {
            // Class.newInstance needs an accessible no-argument constructor on the implementation
            // class.
            statItem = (StatItem) statItemClass.newInstance();
            stats.put(statsKey, statItem);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return statItem;
    }

    @Override
    public Average average(String key) {
        return (Average) getInternal(key, AverageImpl.class);
    }

    @Override
    public Ratio ratio(String key) {
        return (Ratio) getInternal(key, RatioImpl.class);
    }

    @Override
    public Percentage percentage(String key) {
        return (Percentage) getInternal(key, PercentageImpl.class);
    }

    @Override
    public Count count(String key) {
        return (Count) getInternal(key, CountImpl.class);
    }

    @Override
    public void addProperties(String... keys) {
        for (String key : keys) {
            // Each key's property value is stored as a ConstantImpl, replacing any item already
            // held under an equal StatsKey.
            stats.put(new StatsKey(key), new ConstantImpl(YatraUtil.getPropertyManager().getProperty(key)));
        }
    }

    @Override
    public Min min(String key) {
        return (Min) getInternal(key, MinImpl.class);
    }

    @Override
    public Max max(String key) {
        return (Max) getInternal(key, MaxImpl.class);
    }

    @Override
    public Constant constant(String key) {
        return (Constant) getInternal(key, ConstantImpl.class);
    }

}
