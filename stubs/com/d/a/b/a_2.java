/* Small working replacement for the image loader's factory, written from the project's callers. */
package com.d.a.b;

import android.content.Context;

import com.d.a.a.a.b.d;
import com.d.a.b.a.h;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the loader's executors and its default disk cache. */
public final class a_2 {
    private a_2() {
    }

    /** A fixed pool of daemon threads; order h.a takes the newest queued task first. */
    public static Executor a(int poolSize, final int priority, int order) {
        BlockingQueue<Runnable> queue = order == h.a
                ? new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable task) {
                        return offerFirst(task);
                    }
                }
                : new LinkedBlockingDeque<Runnable>();
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "image-load");
                thread.setDaemon(true);
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                return thread;
            }
        });
    }

    /** A disk cache in the app's cache folder; size and count limits are not kept. */
    public static com.d.a.a.a.a.b_2 a(Context context, d names, long maxSize, int maxCount) {
        return new com.d.a.a.a.a.b_2(new File(context.getCacheDir(), "images"), names);
    }
}
