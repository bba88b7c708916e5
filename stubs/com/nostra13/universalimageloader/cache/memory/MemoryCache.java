/* Small working replacement for the image loader's memory cache type, written from the project's callers. */
package com.nostra13.universalimageloader.cache.memory;

import android.graphics.Bitmap;

/** Decoded bitmaps by key; used from several threads. */
public interface MemoryCache {
    Bitmap get(String key);

    void put(String key, Bitmap bitmap);

    /** Empties the cache. */
    void clear();
}
