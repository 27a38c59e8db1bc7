/*
 * Checks that ThreadPoolStatsWatcher reports the counts of a Spring ThreadPoolTaskExecutor: total,
 * completed and rejected tasks, core pool size, queue capacity and how full the queue is. Each
 * test uses Platform.await to wait until the executor's completed count reaches the expected
 * value, so the numbers have settled before the stats are read.
 */
package com.zalritro.platform.stats.watcher;

import static org.junit.Assert.assertEquals;

import com.zalritro.platform.Platform;
import com.zalritro.platform.stats.model.item.StatItem;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.springframework.core.task.TaskRejectedException;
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
        // Stats are read only after all three tasks finish, because before that Completed Task
        // could still be below 3.
        Platform.await(5, () -> executor.getThreadPoolExecutor().getCompletedTaskCount() == 3);
        Map<String, StatItem> points = new ThreadPoolStatsWatcher(executor, "consumers").provideStats().dataPoints();
        executor.shutdown();
        assertEquals(3L, points.get("Total Task").getValue());
        assertEquals(3L, points.get("Completed Task").getValue());
        assertEquals(0L, points.get("Rejected Task").getValue());
        assertEquals(2L, points.get("Core Pool Size").getValue());
        assertEquals(10L, points.get("Queue Capacity").getValue());
        // The queue is empty once every task has finished, so it is 0.0 percent full.
        assertEquals(0.0, points.get("Queue Filled (%)").getValue());
    }

    @Test
    public void rejectedTasksAreCounted() throws Exception {
        final ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(1);
        executor.setMaxPoolSize(1);
        executor.setQueueCapacity(1);
        executor.initialize();
        // The watcher is created before any task is submitted, ahead of the rejections it has to
        // count.
        ThreadPoolStatsWatcher watcher = new ThreadPoolStatsWatcher(executor, "busy");
        final CountDownLatch gate = new CountDownLatch(1);
        int rejected = 0;
        // Worked: one thread and a queue of one hold two tasks blocked on the gate, so the third
        // and fourth submissions are rejected, giving 2.
        for (int i = 0; i < 4; i++) {
            try {
                executor.execute(() -> {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            } catch (TaskRejectedException e) {
                rejected++;
            }
        }
        // Opening the gate lets both held tasks finish, so the wait for 2 completions returns.
        gate.countDown();
        Platform.await(5, () -> executor.getThreadPoolExecutor().getCompletedTaskCount() == 2);
        Map<String, StatItem> points = watcher.provideStats().dataPoints();
        executor.shutdown();
        assertEquals(2, rejected);
        assertEquals(2L, points.get("Rejected Task").getValue());
        // The total counts all four submissions, the rejected ones included.
        assertEquals(4L, points.get("Total Task").getValue());
    }
}
