/* Small working replacement for the image loader's display options, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

/**
 * Display options built by com.d.a.b.e_2: the bitmap config used when decoding, and the drawables
 * an image view shows while loading and when loading fails (0 for none).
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
}
