/* Small working replacement for the image loader, written from the project's callers. */
package com.d.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** The image loader singleton: configured once, then loads images through its engine c. */
public final class f_2 {
    private static f_2 instance;

    /** The configuration; null until a(g_2). */
    public g_2 b;
    public l c;

    private f_2() {
    }

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** Sets the configuration; later calls are ignored. */
    public synchronized void a(g_2 configuration) {
        if (b == null) {
            b = configuration;
            c = new l(configuration);
        }
    }

    /** Throws unless the loader has been configured. */
    public void b() {
        if (b == null) {
            throw new IllegalStateException("image loader used before a(g_2) configured it");
        }
    }

    public com.d.a.a.a.a.b_2 c() {
        b();
        return b.o;
    }

    /**
     * Loads the uri for the target: listener.a(uri) runs now, the rest on the main thread later.
     * Null options mean the configured ones; progress may be null.
     */
    public void a(String uri, ImageAware aware, DisplayImageOptions options, ImageLoadingListener listener,
                  com.d.a.b.f.b_2 progress) {
        b();
        c.a(uri, aware, options == null ? b.r : options, listener, progress);
    }

    /** Cancels the view's pending load: it will neither set the view nor call its listener. */
    public void a(ImageView view) {
        c.e.remove(System.identityHashCode(view));
    }

    /** Cancels a view-less target's pending load, as a(ImageView) does for a view. */
    public void a(ImageAware aware) {
        c.e.remove(System.identityHashCode(aware));
    }
}
