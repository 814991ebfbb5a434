/*
 * Runs background tasks on two lazily built thread pools behind one process-wide instance. execute
 * and remove use a small pool that keeps no idle threads, while executeOnCoreExecutor and
 * removeFromCoreExecutor use a pool sized from the processor count. Each pool is created on its
 * first submit. destroy shuts both pools down and nulls them, so a later submit builds a fresh
 * one. All threads come from BackgroundThreadFactory.
 */
package com.drabefen.manager.model;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <ul>
 * <li>Description:  线程池</li>
 * </ul>
 */
public class ThreadPoolManager {

    private static ThreadPoolManager mThreadPoolManager = null;

    private BlockingQueue<Runnable> coreTaskQueue;
    private BlockingQueue<Runnable> nonCoreTaskQueue;
    private ThreadPoolExecutor coreExecutor;
    private ThreadPoolExecutor nonCoreExecutor;
    private List<Future> coreRunningTaskList;
    private List<Future> nonCoreRunningTaskList;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (nonCoreExecutor == null) {
            nonCoreTaskQueue = new LinkedBlockingQueue<>();
            // Core size 0 and keep-alive 0 let workers end as soon as the queue is empty; the
            // unbounded queue never refuses an offer, so CallerRunsPolicy is not reached while the
            // pool runs.
            nonCoreExecutor = new ThreadPoolExecutor(0,
                    4,
                    0,
                    TimeUnit.SECONDS,
                    nonCoreTaskQueue,
                    new BackgroundThreadFactory(),
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        nonCoreExecutor.execute(runnable);
    }

    public void remove(Runnable runnable) {
        if (nonCoreExecutor != null) {
            // Only tasks still waiting in the queue are removed; a task already running is not
            // stopped.
            nonCoreExecutor.remove(runnable);
        }
    }

    public void executeOnCoreExecutor(Runnable runnable) {
        if (coreExecutor == null) {
            int corePoolSize = Runtime.getRuntime().availableProcessors();
            // With 4 processors this gives 4 core and 8 maximum threads; once 4 core threads
            // exist, the unbounded queue takes every further task, so no thread beyond 4 is
            // started.
            int maximumPoolSize = corePoolSize * 2;
            long keepAliveTime = 0;
            coreTaskQueue = new LinkedBlockingQueue<>();
            coreExecutor = new ThreadPoolExecutor(corePoolSize,
                    maximumPoolSize,
                    keepAliveTime,
                    TimeUnit.SECONDS,
                    coreTaskQueue,
                    new BackgroundThreadFactory(),
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        coreExecutor.execute(runnable);
    }

    public void removeFromCoreExecutor(Runnable runnable) {
        if (coreExecutor != null) {
            coreExecutor.remove(runnable);
        }
    }

    public void destroy() {
        if (coreExecutor != null) {
            // shutdownNow interrupts running workers and drains the queue before both references
            // are dropped.
            coreExecutor.shutdownNow();
            coreTaskQueue.clear();
            coreTaskQueue = null;
            coreExecutor = null;
        }

        if (nonCoreExecutor != null) {
            nonCoreExecutor.shutdownNow();
            nonCoreTaskQueue.clear();
            nonCoreTaskQueue = null;
            nonCoreExecutor = null;
        }
    }

    private static class BackgroundThreadFactory implements ThreadFactory {

        /**
         * Counted per factory, so each pool numbers its threads from 1.
         */
        private int counter;

        private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("ThreadPoolManager", t.getName() + " encountered an error: " + e.getMessage());
            }
        };

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable);
            counter++;
            thread.setName("HstPoolThread-" + counter);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.setUncaughtExceptionHandler(handler);
            return thread;
        }
    }

    private static class ThreadPoolHolder {
        /**
         * Created when getInstance first loads ThreadPoolHolder; class initialization makes it a
         * single instance without locking.
         */
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}
