/* Small working replacement for the image loader's display options, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Display options: the bitmap config used when decoding, and the drawables an image view shows
 * while loading and when loading fails (0 for none).
 */
public final class DisplayImageOptions {
    public final Bitmap.Config config;
    public final int imageOnLoading;
    public final int imageOnFail;

    public DisplayImageOptions(Bitmap.Config config, int imageOnLoading, int imageOnFail) {
        this.config = config;
        this.imageOnLoading = imageOnLoading;
        this.imageOnFail = imageOnFail;
    }

    /**
     * Options builder; ThemeApp writes its fields. The decoding options' bitmap config and the
     * loading and failure images reach the loader; it always keeps images in both caches.
     */
    public static class Builder {
        public int imageResOnLoading;
        public int imageResOnFail;
        public boolean resetViewBeforeLoading;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public ImageScaleType imageScaleType;
        public final BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

        public DisplayImageOptions build() {
            return new DisplayImageOptions(decodingOptions.inPreferredConfig, imageResOnLoading, imageResOnFail);
        }
    }
}
