package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Stand-in for the crash-reporting service: its executor factory (one daemon thread). */
public final class PriorityThreadPoolExecutor {
    /**
     * One daemon thread with no task priorities, unlike the library's prioritized pool.
     */
    public static ExecutorService create() {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "crash-reporting");
                t.setDaemon(true);
                return t;
            }
        });
    }
}
