package com.zalritro.platform.stats.watcher;

import com.zalritro.platform.stats.Stats;
import com.zalritro.platform.stats.StatsFactory;
import com.zalritro.platform.stats.StatsPublisher;
import com.zalritro.platform.stats.model.ComponentHourStats;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * This class provides runtime statistics about a thread pool being used
 * implements <code>StatsPublisher</code>.
 * <p>
 * A developer can write code like
 * 
 * <pre>
 *     
 *        // Initial Task Executor Setup
 *        ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
 *        taskExecutor.setCorePoolSize(10);
 *        taskExecutor.setMaxPoolSize(30);
 *        taskExecutor.setQueueCapacity(60);
 *        taskExecutor.initialize();
 *    
 *         StatsSetupDaemon statsSetupDaemon = YatraSpringFactory.getBean("statsSetupDaemon", false);
 *         // Thread Pool Name is "Consumer Thread Pool", you can use your own if you like
 *         statsSetupDaemon.addWatcher(new ThreadPoolStatsWatcher(taskExecutor,
 *                 &quot;Consumer Thread Pool&quot;));
 * </pre>
 * 
 * See how <code>statsSetupDaemon</code> is supplied with a
 * <code>new ThreadPoolStatsWatcher(taskExecutor, "thread pool name")</code>.
 * Internally it will call the method
 * <code> public ComponentHourStats provideStats() </code> of {@link ThreadPoolStatsWatcher}.
 * 
 */
public class ThreadPoolStatsWatcher implements StatsPublisher {

    ThreadPoolTaskExecutor threadPoolTaskExecutor;
    String executorName;
    Stats stats;
    /**
     * The only count of rejections, taken since construction.
     */
    final AtomicLong rejectedTasks = new AtomicLong();

    /**
     * Constructor
     * @param threadPoolTaskExecutor
     * 			   The Thread Pool Executor being watched
     * @param executorName
     *             The name of the Executor
     */
    public ThreadPoolStatsWatcher(ThreadPoolTaskExecutor threadPoolTaskExecutor, String executorName) {
        this.threadPoolTaskExecutor = threadPoolTaskExecutor;
        this.executorName = executorName;
        this.stats = StatsFactory.provide(executorName);
        // the executor counts no rejected task, so the rejections are counted on their way to its handler
        ThreadPoolExecutor executor = threadPoolTaskExecutor.getThreadPoolExecutor();
        // Read before being replaced so that rejections keep their previous behaviour after they
        // are counted.
        final RejectedExecutionHandler rejectedExecutionHandler = executor.getRejectedExecutionHandler();
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable task, ThreadPoolExecutor pool) {
                // Counted before delegating, because the previous handler may throw and the count
                // would then be lost.
                rejectedTasks.incrementAndGet();
                rejectedExecutionHandler.rejectedExecution(task, pool);
            }
        });
    }

    @Override
    public ComponentHourStats provideStats() {
        ThreadPoolExecutor executor = threadPoolTaskExecutor.getThreadPoolExecutor();
        // The executor's task count leaves out rejected tasks, so they are added back here.
        long totalTaskCount = executor.getTaskCount() + rejectedTasks.get();// total tasks by this
                                                      // thread pool (aka total
                                                      // jobs), rejected ones too
        long completedTaskCount = executor.getCompletedTaskCount();
        int activeThreadCount = executor.getActiveCount();
        int corePoolSize = executor.getCorePoolSize();
        int maxPoolSize = executor.getMaximumPoolSize();
        int largestPoolSize = executor.getLargestPoolSize();
        // alternate of max pool size with activecount ... but the biggest count
        // ever reached
        int queueCurrent = executor.getQueue().size(); // gets the current queue
                                                       // backlog
        int queueRemaining = executor.getQueue().remainingCapacity(); // get no
                                                                      // of
                                                                      // empty
                                                                      // slots
                                                                      // in
                                                                      // QueueCapacity
        int queueCapacity = queueCurrent + queueRemaining;
        // Whatever is neither completed, running nor queued counts as rejected. For example, 100
        // total, 80 completed, 5 running and 10 queued gives 5. The counters are read one by one
        // while the pool runs, so the figure is approximate.
        long rejectedTaskCount = (totalTaskCount - completedTaskCount - activeThreadCount - queueCurrent);
        // setValue overwrites on each call, so every compile reports current figures rather than a
        // running sum.
        stats.count("Total Task").setValue(totalTaskCount);
        stats.count("Completed Task").setValue(completedTaskCount);
        stats.count("Rejected Task").setValue(rejectedTaskCount);
        // Both parts of the percentage are set on each call, from the same snapshot as the counts.
        stats.percentage("Rejection (%)").setFavourible(rejectedTaskCount);
        stats.percentage("Rejection (%)").setNonFavourible(completedTaskCount);
        stats.count("Core Pool Size").setValue(corePoolSize);
        stats.count("Max Pool Size").setValue(maxPoolSize);
        stats.count("Max Pool Size (Reached)").setValue(largestPoolSize);
        stats.count("Queue Capacity").setValue(queueCapacity);
        stats.count("Tasks Running").setValue(activeThreadCount);
        stats.count("Tasks Queued").setValue(queueCurrent);
        stats.count("Tasks Total").setValue(activeThreadCount + queueCurrent);
        // Queued tasks against free slots. With a queue of capacity 60 holding 15, the parts are
        // 15 and 45.
        stats.percentage("Queue Filled (%)").setFavourible(queueCurrent);
        stats.percentage("Queue Filled (%)").setNonFavourible(queueRemaining);
        return stats.compile();
    }

}
