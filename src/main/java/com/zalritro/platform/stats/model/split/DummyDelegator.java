/*
 * Forwards every Stats call unchanged to the instance given through setRealStat. Callers can hold
 * this object while the real implementation is chosen or swapped later. No method checks realStat,
 * so setRealStat has to be called before any other method.
 */
package com.zalritro.platform.stats.model.split;

import com.zalritro.platform.stats.Stats;
import com.zalritro.platform.stats.model.ComponentHourStats;
import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.Constant;
import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.Max;
import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.Percentage;
import com.zalritro.platform.stats.model.item.Ratio;

public class DummyDelegator implements Stats {
    /**
     * Target of all delegated calls. It stays null until setRealStat is called, and replacing it
     * redirects only calls made afterwards.
     */
    Stats realStat;

    public void setRealStat(Stats stats) {
        realStat = stats;
    }

    @Override
    public Average average(String key) {
        return realStat.average(key);
    }

    @Override
    public Ratio ratio(String key) {
        return realStat.ratio(key);
    }

    @Override
    public Percentage percentage(String key) {
        return realStat.percentage(key);
    }

    @Override
    public Count count(String key) {
        return realStat.count(key);
    }

    @Override
    public void addProperties(String... propertyKeys) {
        realStat.addProperties(propertyKeys);
    }

    @Override
    public ComponentHourStats compile() {
        return realStat.compile();
    }

    @Override
    public Min min(String key) {
        return realStat.min(key);
    }

    @Override
    public Max max(String key) {
        return realStat.max(key);
    }

    @Override
    public Constant constant(String key) {
        return realStat.constant(key);
    }

}
