/* Small working replacement for the image loader's memory cache type, written from the project's callers. */
package com.d.a.a.b;

import android.graphics.Bitmap;

/** Decoded bitmaps by key; used from several threads. */
public interface c {
    Bitmap a(String key);

    void a(String key, Bitmap bitmap);

    /** Empties the cache. */
    void b();
}
