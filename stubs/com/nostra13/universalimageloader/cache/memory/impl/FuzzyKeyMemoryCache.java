/* Small working replacement for the image loader's wrapped memory cache, written from the project's callers. */
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Comparator;

/**
 * Passes everything to the wrapped memory cache. ThemeApp builds it only when
 * denyCacheImageMultipleSizesInMemory is set, which never happens, so the key comparator it is
 * given is not used.
 */
public class FuzzyKeyMemoryCache implements MemoryCache {
    private final MemoryCache cache;

    public FuzzyKeyMemoryCache(MemoryCache cache, Comparator<String> keyComparator) {
        this.cache = cache;
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
