/* Small working replacement for the image loader's engine, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs loads: memory cache, else disk cache, else download into the disk cache, then decode.
 * Network loads run on taskExecutor, loads already cached on taskExecutorForCachedImages; each is
 * remade if it was shut down. cacheKeysForImageAwares (main thread only) maps a target, by its view
 * or itself, to its current load; results of other loads are dropped. uriLocks holds one lock per
 * uri so a uri is not downloaded twice at once.
 * An image view shows the options' loading image until its load ends, and their failure image if it fails.
 */
public final class ImageLoaderEngine {
    public final ImageLoaderConfiguration configuration;
    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public final Map<Integer, Object> cacheKeysForImageAwares = new HashMap<>();
    public final ConcurrentHashMap<String, ReentrantLock> uriLocks = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
        taskExecutor = configuration.taskExecutor;
        taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
    }

    void displayImage(final String uri, ImageAware aware, final DisplayImageOptions options,
                      final ImageLoadingListener listener, final ImageLoadingProgressListener progress) {
        final View view = aware.getWrappedView();
        final int id = System.identityHashCode(view != null ? view : aware);
        final Object token = new Object();
        if (view instanceof ImageView && options.imageOnLoading != 0) {
            ((ImageView) view).setImageResource(options.imageOnLoading);
        }
        listener.onLoadingStarted(uri);
        int width = aware.getWidth();
        int height = aware.getHeight();
        if (width <= 0 || height <= 0) {
            ImageSize screen = configuration.getMaxImageSize();
            width = screen.getWidth();
            height = screen.getHeight();
        }
        final int targetWidth = width;
        final int targetHeight = height;
        final String key = uri + "_" + width + "x" + height;
        cacheKeysForImageAwares.put(id, token);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                FailReason failure = null;
                ReentrantLock lock = new ReentrantLock();
                // The lock stays in uriLocks after the load, one per uri ever loaded; the library
                // keeps its uri locks in a weak map.
                ReentrantLock held = uriLocks.putIfAbsent(uri, lock);
                lock = held != null ? held : lock;
                lock.lock();
                try {
                    // A memory-cache hit is also looked up here on a worker thread and shown only
                    // by the later main-thread post; the library's loader shows a memory hit at
                    // once on the calling thread.
                    bitmap = configuration.memoryCache.get(key);
                    if (bitmap == null) {
                        File file = configuration.diskCache.get(uri);
                        if (file == null) {
                            download(uri, progress == null ? null : new ImageLoadingProgressListener() {
                                @Override
                                public void onProgressUpdate(final int current, final int total) {
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (cacheKeysForImageAwares.get(id) == token) {
                                                progress.onProgressUpdate(current, total);
                                            }
                                        }
                                    });
                                }
                            });
                            file = configuration.diskCache.get(uri);
                        }
                        bitmap = configuration.decoder.decode(file, targetWidth, targetHeight, options.config);
                        if (bitmap == null) {
                            failure = new FailReason(FailReason.FailType.DECODING_ERROR, null);
                        } else {
                            configuration.memoryCache.put(key, bitmap);
                        }
                    }
                } catch (IOException ex) {
                    failure = new FailReason(FailReason.FailType.IO_ERROR, ex);
                } catch (Throwable ex) {
                    // An OutOfMemoryError lands here as UNKNOWN, whereas the library reports it as
                    // FailType.OUT_OF_MEMORY.
                    failure = new FailReason(FailReason.FailType.UNKNOWN, ex);
                } finally {
                    lock.unlock();
                }
                final Bitmap result = bitmap;
                final FailReason reason = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A load that was replaced or cancelled for its target ends here with no
                        // callback at all; the library calls the listener's onLoadingCancelled in
                        // that case.
                        if (cacheKeysForImageAwares.get(id) != token) {
                            return;
                        }
                        cacheKeysForImageAwares.remove(id);
                        if (reason != null) {
                            if (view instanceof ImageView && options.imageOnFail != 0) {
                                ((ImageView) view).setImageResource(options.imageOnFail);
                            }
                            listener.onLoadingFailed(reason);
                            return;
                        }
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(result);
                        }
                        listener.onLoadingComplete(view, result);
                    }
                });
            }
        };
        if (configuration.diskCache.get(uri) != null) {
            if (!configuration.customExecutorForCachedImages
                    && ((ExecutorService) taskExecutorForCachedImages).isShutdown()) {
                taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(configuration.threadPoolSize,
                        configuration.threadPriority, configuration.tasksProcessingType);
            }
            taskExecutorForCachedImages.execute(task);
        } else {
            if (!configuration.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
                taskExecutor = DefaultConfigurationFactory.createExecutor(configuration.threadPoolSize,
                        configuration.threadPriority, configuration.tasksProcessingType);
            }
            taskExecutor.execute(task);
        }
    }

    /** Downloads the uri into the disk cache; progress, if any, hears of it when the size is known. */
    private void download(String uri, ImageLoadingProgressListener progress) throws IOException {
        HttpURLConnection connection = configuration.downloader.createConnection(uri);
        try {
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            try {
                configuration.diskCache.save(uri, in, total, total > 0 ? progress : null);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
