/* Small working replacement for the image loader's engine, written from the project's callers. */
package com.d.a.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.d.a.b.a.b_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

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
 * Network loads run on b, loads already cached on c; each is remade if it was shut down.
 * e (main thread only) maps a target, by its view or itself, to its current load; results of
 * other loads are dropped. f holds one lock per uri so a uri is not downloaded twice at once.
 * An image view shows the options' loading image until its load ends, and their failure image if it fails.
 */
public final class l {
    public final g_2 a;
    public Executor b;
    public Executor c;
    public final Map<Integer, Object> e = new HashMap<>();
    public final ConcurrentHashMap<String, ReentrantLock> f = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    l(g_2 configuration) {
        a = configuration;
        b = configuration.taskExecutor;
        c = configuration.cachedExecutor;
    }

    void a(final String uri, ImageAware aware, final DisplayImageOptions options,
           final ImageLoadingListener listener, final com.d.a.b.f.b_2 progress) {
        final View view = aware.getWrappedView();
        final int id = System.identityHashCode(view != null ? view : aware);
        final Object token = new Object();
        if (view instanceof ImageView && options.imageOnLoading != 0) {
            ((ImageView) view).setImageResource(options.imageOnLoading);
        }
        listener.a(uri);
        int width = aware.getWidth();
        int height = aware.getHeight();
        if (width <= 0 || height <= 0) {
            ImageSize screen = a.a();
            width = screen.getWidth();
            height = screen.getHeight();
        }
        final int targetWidth = width;
        final int targetHeight = height;
        final String key = uri + "_" + width + "x" + height;
        e.put(id, token);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                b_2 failure = null;
                ReentrantLock lock = new ReentrantLock();
                ReentrantLock held = f.putIfAbsent(uri, lock);
                lock = held != null ? held : lock;
                lock.lock();
                try {
                    bitmap = a.n.a(key);
                    if (bitmap == null) {
                        File file = a.o.a(uri);
                        if (file == null) {
                            download(uri, progress == null ? null : new com.d.a.b.f.b_2() {
                                @Override
                                public void a(final int current, final int total) {
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (e.get(id) == token) {
                                                progress.a(current, total);
                                            }
                                        }
                                    });
                                }
                            });
                            file = a.o.a(uri);
                        }
                        bitmap = a.decoder.a(file, targetWidth, targetHeight, options.config);
                        if (bitmap == null) {
                            failure = new b_2(b_2.FailType.DECODING_ERROR, null);
                        } else {
                            a.n.a(key, bitmap);
                        }
                    }
                } catch (IOException ex) {
                    failure = new b_2(b_2.FailType.IO_ERROR, ex);
                } catch (Throwable ex) {
                    failure = new b_2(b_2.FailType.UNKNOWN, ex);
                } finally {
                    lock.unlock();
                }
                final Bitmap result = bitmap;
                final b_2 reason = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e.get(id) != token) {
                            return;
                        }
                        e.remove(id);
                        if (reason != null) {
                            if (view instanceof ImageView && options.imageOnFail != 0) {
                                ((ImageView) view).setImageResource(options.imageOnFail);
                            }
                            listener.a(reason);
                            return;
                        }
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(result);
                        }
                        listener.a(view, result);
                    }
                });
            }
        };
        if (a.o.a(uri) != null) {
            if (!a.j && ((ExecutorService) c).isShutdown()) {
                c = a_2.a(a.poolSize, a.priority, a.order);
            }
            c.execute(task);
        } else {
            if (!a.i_3 && ((ExecutorService) b).isShutdown()) {
                b = a_2.a(a.poolSize, a.priority, a.order);
            }
            b.execute(task);
        }
    }

    /** Downloads the uri into the disk cache; progress, if any, hears of it when the size is known. */
    private void download(String uri, com.d.a.b.f.b_2 progress) throws IOException {
        HttpURLConnection connection = a.downloader.a(uri);
        try {
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            try {
                a.o.a(uri, in, total, total > 0 ? progress : null);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
