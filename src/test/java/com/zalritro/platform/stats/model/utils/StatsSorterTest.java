/*
 * Checks that the stats sorter orders the components of an hour by a "displayOrder" bean when the
 * context has one. When there is no such bean, it returns the given HourStats unchanged. The bean
 * is registered as a singleton for one assertion and destroyed in finally, so other tests still
 * see no display order.
 */
package com.zalritro.platform.stats.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalritro.platform.Platform;
import com.zalritro.platform.stats.model.ComponentHourStats;
import com.zalritro.platform.stats.model.HourStats;
import com.zalritro.platform.stats.model.item.StatItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

public class StatsSorterTest {

    @Test
    public void componentsFollowTheDisplayOrderBeanWhenThereIsOne() {
        StatsSorter sorter = Platform.bean(StatsSorter.class);
        Map<String, ComponentHourStats> components = new LinkedHashMap<String, ComponentHourStats>();
        for (String name : Arrays.asList("search", "booking", "payment")) {
            components.put(name, new ComponentHourStats(name, Collections.<String, StatItem>emptyMap()));
        }
        HourStats hourStats = new HourStats(components);
        // Without the bean, the very same object comes back.
        assertSame(hourStats, sorter.sortComponents(hourStats));

        DefaultListableBeanFactory beans = (DefaultListableBeanFactory) Platform.context().getBeanFactory();
        beans.registerSingleton("displayOrder", Arrays.asList("payment", "search"));
        try {
            // The listed components come first, in the listed order, and the unlisted "booking"
            // follows them.
            assertEquals(Arrays.asList("payment", "search", "booking"),
                    new ArrayList<String>(sorter.sortComponents(hourStats).getComponentMap().keySet()));
        } finally {
            beans.destroySingleton("displayOrder");
        }
    }
}
