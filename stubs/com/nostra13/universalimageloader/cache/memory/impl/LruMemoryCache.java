/* Small working replacement for the image loader's memory cache, written from the project's callers. */
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the most recently used bitmaps up to a number of bytes. */
public class LruMemoryCache implements MemoryCache {
    private final int maxBytes;
    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(16, 0.75f, true);
    private int bytes;

    public LruMemoryCache(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized Bitmap get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized void put(String key, Bitmap bitmap) {
        int size = bitmap.getByteCount();
        if (size > maxBytes) {
            return;
        }
        Bitmap old = map.put(key, bitmap);
        bytes += size - (old == null ? 0 : old.getByteCount());
        Iterator<Map.Entry<String, Bitmap>> eldest = map.entrySet().iterator();
        while (bytes > maxBytes) {
            bytes -= eldest.next().getValue().getByteCount();
            eldest.remove();
        }
    }

    @Override
    public synchronized void clear() {
        map.clear();
        bytes = 0;
    }
}
