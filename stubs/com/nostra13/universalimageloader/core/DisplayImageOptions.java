/* Small working replacement for the image loader's display options, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

/** Display options built by com.d.a.b.e_2; they carry the bitmap config used when decoding. */
public final class DisplayImageOptions {
    public final Bitmap.Config config;

    public DisplayImageOptions(Bitmap.Config config) {
        this.config = config;
    }
}
