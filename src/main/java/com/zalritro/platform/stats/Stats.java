/*
 * Contract for collecting one component's statistics: typed accessors return an Average, Ratio,
 * Percentage, Count, Min, Max or Constant item for a key, addProperties records property values,
 * and compile returns the current hour's items as a ComponentHourStats.
 */
package com.zalritro.platform.stats;

import com.zalritro.platform.stats.model.ComponentHourStats;
import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.Constant;
import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.Max;
import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.Percentage;
import com.zalritro.platform.stats.model.item.Ratio;

public interface Stats {

    Average average(String key);

    Ratio ratio(String key);

    Percentage percentage(String key);

    Count count(String key);

    Min min(String key);

    Max max(String key);

    void addProperties(String... keys);

    Constant constant(String key);

    ComponentHourStats compile();

}
