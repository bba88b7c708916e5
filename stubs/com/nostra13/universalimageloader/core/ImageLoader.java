/* Small working replacement for the image loader, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/** The image loader singleton: configured once, then loads images through its engine. */
public final class ImageLoader {
    private static ImageLoader instance;

    /** Null until init. */
    public ImageLoaderConfiguration configuration;
    public ImageLoaderEngine engine;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Sets the configuration; later calls are ignored. */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (this.configuration == null) {
            this.configuration = configuration;
            engine = new ImageLoaderEngine(configuration);
        }
    }

    /** Throws unless the loader has been configured. */
    public void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException("image loader used before init configured it");
        }
    }

    public UnlimitedDiskCache getDiskCache() {
        checkConfiguration();
        return configuration.diskCache;
    }

    /**
     * Loads the uri for the target: listener.onLoadingStarted runs now, the rest on the main thread
     * later. Null options mean the configured ones; progress may be null.
     */
    public void displayImage(String uri, ImageAware aware, DisplayImageOptions options, ImageLoadingListener listener,
                             ImageLoadingProgressListener progress) {
        checkConfiguration();
        engine.displayImage(uri, aware, options == null ? configuration.defaultDisplayImageOptions : options, listener,
                progress);
    }

    /** Cancels the view's pending load: it will neither set the view nor call its listener. */
    public void cancelDisplayTask(ImageView view) {
        engine.cacheKeysForImageAwares.remove(System.identityHashCode(view));
    }

    /** Cancels a view-less target's pending load, as for a view. */
    public void cancelDisplayTask(ImageAware aware) {
        engine.cacheKeysForImageAwares.remove(System.identityHashCode(aware));
    }
}
