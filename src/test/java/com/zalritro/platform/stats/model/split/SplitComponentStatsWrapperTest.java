/*
 * Checks a stats wrapper that records each item both in total and per split key, where the key
 * here is the tenant id from TenantKeeper. How it compiles depends on two call context parameters.
 * With neither set it gives totals. With "currentStatSplit" set it gives one item per key, named
 * with the key as a prefix. With "currentStatSplitKey" also set it gives only that key's items.
 */
package com.zalritro.platform.stats.model.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalritro.platform.commons.role.CallContext;
import com.zalritro.platform.commons.role.CallContextKeeper;
import com.zalritro.platform.commons.role.Profile;
import com.zalritro.platform.stats.model.ComponentStats;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.tenant.TenantKeeper;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class SplitComponentStatsWrapperTest {

    /**
     * Tenant and call context are bound to the thread, so both are cleared to let later tests on
     * this thread start without either.
     */
    @After
    public void clear() {
        TenantKeeper.removeTenantId();
        CallContextKeeper.setCallContext(null);
    }

    @Test
    public void statsAreSplitByTenantAndFilteredByTheCallContext() {
        SplitComponentStatsWrapper stats = new SplitComponentStatsWrapper(
                Collections.<StatSplit>singletonList(new TenantSplit()), new ComponentStats("booking"));
        TenantKeeper.setTenantId(3L);
        stats.count("bookings").increment();
        stats.average("time").adjust(10);
        TenantKeeper.setTenantId(5L);
        stats.count("bookings").increment();
        stats.count("bookings").increment();
        stats.average("time").adjust(30);

        CallContext context = new CallContext(new Profile());
        CallContextKeeper.setCallContext(context);
        Map<String, StatItem> all = stats.compile().dataPoints();
        assertEquals(3L, all.get("bookings").getValue());
        // Worked: the total average covers every adjustment, (10 + 30) / 2 = 20.0.
        assertEquals(20.0, all.get("time").getValue());

        context.setContextParam("currentStatSplit", "tenant");
        Map<String, StatItem> byTenant = stats.compile().dataPoints();
        // Names become "<tenant> <name>": tenant 3 made one booking and tenant 5 made two.
        assertEquals(1L, byTenant.get("3 bookings").getValue());
        assertEquals(2L, byTenant.get("5 bookings").getValue());
        assertEquals(30.0, byTenant.get("5 time").getValue());

        context.setContextParam("currentStatSplitKey", "5");
        // With the split key set, only tenant 5's items remain.
        assertEquals(Collections.singleton("5"), prefixes(stats.compile().dataPoints()));
    }

    @Test
    public void splitKeyThatStartsAnotherKeepsItsOwnStats() {
        SplitComponentStatsWrapper stats = new SplitComponentStatsWrapper(
                Collections.<StatSplit>singletonList(new TenantSplit()), new ComponentStats("search"));
        TenantKeeper.setTenantId(5L);
        stats.count("searches").increment();
        TenantKeeper.setTenantId(55L);
        stats.count("searches").increment();
        // The third increment has no tenant, and the assertions below only check the keyed items.
        TenantKeeper.removeTenantId();
        stats.count("searches").increment();

        CallContext context = new CallContext(new Profile());
        CallContextKeeper.setCallContext(context);
        context.setContextParam("currentStatSplit", "tenant");
        context.setContextParam("currentStatSplitKey", "55");
        Map<String, StatItem> points = stats.compile().dataPoints();
        assertEquals(1L, points.get("55 searches").getValue());
        // Key "55" must match whole: "5" is a prefix of "55", yet its items are left out.
        assertFalse(points.containsKey("5 searches"));
    }

    private static java.util.Set<String> prefixes(Map<String, StatItem> points) {
        java.util.Set<String> prefixes = new java.util.HashSet<String>();
        for (String key : points.keySet()) {
            // The split key is the part of each item name before the first space.
            prefixes.add(key.split(" ")[0]);
        }
        return prefixes;
    }
}
