package com.zalritro.platform.stats.watcher;

import static org.junit.Assert.assertEquals;

import com.zalritro.platform.Platform;
import com.zalritro.platform.stats.model.item.StatItem;

import java.util.Map;

import org.junit.Test;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class ThreadPoolStatsWatcherTest {

    @Test
    public void reportsTheCountsOfARealThreadPool() throws Exception {
        final ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(2);
        executor.setMaxPoolSize(4);
        executor.setQueueCapacity(10);
        executor.initialize();
        for (int i = 0; i < 3; i++) {
            executor.submit(() -> { });
        }
        Platform.await(5, () -> executor.getThreadPoolExecutor().getCompletedTaskCount() == 3);
        Map<String, StatItem> points = new ThreadPoolStatsWatcher(executor, "consumers").provideStats().dataPoints();
        executor.shutdown();
        assertEquals(3L, points.get("Total Task").getValue());
        assertEquals(3L, points.get("Completed Task").getValue());
        assertEquals(0L, points.get("Rejected Task").getValue());
        assertEquals(2L, points.get("Core Pool Size").getValue());
        assertEquals(10L, points.get("Queue Capacity").getValue());
        assertEquals(0.0, points.get("Queue Filled (%)").getValue());
    }
}
