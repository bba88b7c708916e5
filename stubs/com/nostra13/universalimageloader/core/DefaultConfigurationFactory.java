/* Small working replacement for the image loader's factory, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the loader's executors and its default disk cache. */
public final class DefaultConfigurationFactory {
    private DefaultConfigurationFactory() {
    }

    /** A fixed pool of daemon threads; order LIFO takes the newest queued task first. */
    public static Executor createExecutor(int poolSize, final int priority, int order) {
        BlockingQueue<Runnable> queue = order == QueueProcessingType.LIFO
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
    public static UnlimitedDiskCache createDiskCache(Context context, FileNameGenerator names, long maxSize, int maxCount) {
        return new UnlimitedDiskCache(new File(context.getCacheDir(), "images"), names);
    }
}
