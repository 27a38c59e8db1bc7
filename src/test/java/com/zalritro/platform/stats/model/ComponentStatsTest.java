/*
 * Checks the stats model. It covers what each item kind of a ComponentStats adds up to: count,
 * average, ratio, percentage, min, max, constant, and a value read from settings. It also checks
 * that compile returns copies, how items, hour stats and day stats merge through superImpose, and
 * that items keyed to an earlier hour are dropped on compile. The helper hour builds an HourStats
 * holding one compiled "search" component.
 */
package com.zalritro.platform.stats.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.stats.Stats;
import com.zalritro.platform.stats.StatsFactory;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.impl.AverageImpl;
import com.zalritro.platform.stats.model.item.impl.CountImpl;
import com.zalritro.platform.stats.model.item.impl.MaxImpl;
import com.zalritro.platform.stats.model.item.impl.MinImpl;
import com.zalritro.platform.stats.model.item.impl.RatioImpl;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

public class ComponentStatsTest {

    @Test
    public void itemsAreCountedAndCompiledForThisHour() {
        Platform.context();
        Stats stats = StatsFactory.provide("search");
        // Worked: increment and then adjust(true) give 2, and adjust(false) leaves the count at 2,
        // as asserted below.
        stats.count("calls").increment();
        stats.count("calls").adjust(true);
        stats.count("calls").adjust(false);
        stats.average("time").adjust(100);
        stats.average("time").adjust(200);
        // Worked: two hikes and one fall give 2 of 3 cases, a ratio of 2/3.
        stats.ratio("hits").hike();
        stats.ratio("hits").hike();
        stats.ratio("hits").fall();
        // Worked: one true in four adjustments gives 25.0 percent.
        stats.percentage("errors").adjust(true);
        stats.percentage("errors").adjust(false);
        stats.percentage("errors").adjust(false);
        stats.percentage("errors").adjust(false);
        stats.min("cheapest").adjust(500);
        stats.min("cheapest").adjust(300);
        stats.max("dearest").adjust(500);
        stats.max("dearest").adjust(700);
        stats.constant("version").setValue("v1");
        // Adds the value of the setting "redis.port" as an item under that same name.
        stats.addProperties("redis.port");

        Map<String, StatItem> points = stats.compile().dataPoints();
        assertEquals(2L, points.get("calls").getValue());
        // Worked: (100 + 200) / 2 = 150.0.
        assertEquals(150.0, points.get("time").getValue());
        assertEquals(2 / 3.0, (Double) points.get("hits").getValue(), 1e-9);
        assertEquals(25.0, points.get("errors").getValue());
        assertEquals(300L, points.get("cheapest").getValue());
        assertEquals(700L, points.get("dearest").getValue());
        assertEquals("v1", points.get("version").getValue());
        assertEquals("6379", points.get("redis.port").getValue());

        stats.count("calls").increment();
        // The compiled map holds copies, so incrementing the live item leaves the compiled value
        // at 2.
        assertEquals("compiled items are copies", 2L, points.get("calls").getValue());
    }

    @Test
    public void mergeRules() {
        AverageImpl empty = new AverageImpl();
        // Merging two averages that have no updates gives 0.0 instead of the NaN of dividing by
        // zero updates.
        empty.superImpose(new AverageImpl());
        assertEquals("no updates, no NaN", 0.0, empty.getValue());
        AverageImpl average = new AverageImpl();
        average.adjust(10);
        AverageImpl other = new AverageImpl();
        other.adjust(20);
        other.adjust(30);
        // Worked: the merge weighs by update count, so (10 + 20 + 30) / 3 = 20.0 over 3 updates,
        // not 17.5, the mean of the two averages.
        average.superImpose(other);
        assertEquals(20.0, average.getValue());
        assertEquals(3, average.getUpdateCount());

        assertEquals("ratio with no cases", 0.0, new RatioImpl().getValue(), 0);
        MinImpl min = new MinImpl();
        min.adjust(5);
        MinImpl otherMin = new MinImpl();
        otherMin.adjust(3);
        assertEquals(3L, min.superImpose(otherMin).getValue());
        MaxImpl max = new MaxImpl();
        max.adjust(5);
        // An empty max does not pull the merged value down, so 5 remains.
        assertEquals(5L, max.superImpose(new MaxImpl()).getValue());
    }

    @Test
    public void pastHoursAreDropped() throws Exception {
        ComponentStats stats = new ComponentStats("old");
        stats.count("this hour").increment();
        StatsKey lastHour = new StatsKey("last hour");
        // The hour field is set through reflection to the previous hour, which gives a key that
        // compile treats as past.
        Field hour = StatsKey.class.getDeclaredField("hour");
        hour.setAccessible(true);
        hour.set(lastHour, lastHour.getHour() - 1);
        // The stats map is reached directly, which this test can do because it is in the same
        // package.
        stats.stats.put(lastHour, new CountImpl());
        Map<String, StatItem> points = stats.compile().dataPoints();
        assertFalse(points.containsKey("last hour"));
        assertTrue(points.containsKey("this hour"));
        // Compile also removes the past key from the live map, leaving only the current-hour
        // entry.
        assertEquals(1, stats.stats.size());
    }

    @Test
    public void hourAndDayStatsSuperimpose() {
        HourStats two = hour(2, 0);
        // Worked: counts add, 2 + 3 = 5, and max keeps 9 over 0.
        HourStats sum = (HourStats) two.superImpose(hour(3, 9));
        assertEquals(5L, sum.statValue("search", "calls"));
        assertEquals(9L, sum.statValue("search", "dearest"));
        // The merge leaves its operands unchanged.
        assertEquals("merged items are copies", 2L, two.statValue("search", "calls"));
        HourStats pay = new HourStats();
        pay.add(new ComponentStats("pay").compile());
        // A component present on only one side is kept, whichever side receives the merge.
        assertEquals(2, ((HourStats) two.superImpose(pay)).getComponentNames().size());
        assertEquals(2, ((HourStats) pay.superImpose(two)).getComponentNames().size());

        DayStats dayOne = new DayStats();
        dayOne.putHourStats(10, hour(2, 0));
        DayStats dayTwo = new DayStats();
        dayTwo.putHourStats(10, hour(3, 9));
        dayTwo.putHourStats(11, hour(4, 1));
        // Hours merge by number: hour 10 sums to 5, and hour 11, present only in dayTwo, is kept
        // as 4.
        DayStats day = (DayStats) dayOne.superImpose(dayTwo);
        assertEquals(2, day.getHours().size());
        assertEquals(5L, day.getHourStats(10).statValue("search", "calls"));
        assertEquals(4L, day.getHourStats(11).statValue("search", "calls"));
    }

    private static HourStats hour(long calls, long dearest) {
        ComponentStats stats = new ComponentStats("search");
        stats.count("calls").setValue(calls);
        stats.max("dearest").adjust(dearest);
        HourStats hourStats = new HourStats();
        hourStats.add(stats.compile());
        return hourStats;
    }
}
