/* Small working replacement for the image loader's wrapped memory cache, written from the project's callers. */
package com.d.a.a.b.a;

import android.graphics.Bitmap;

import com.d.a.a.b.c;

import java.util.Comparator;

/**
 * Passes everything to the wrapped memory cache. ThemeApp builds it only when config.i is set,
 * which never happens, so the key comparator it is given is not used.
 */
public class a_2 implements c {
    private final c cache;

    public a_2(c cache, Comparator<String> keyComparator) {
        this.cache = cache;
    }

    @Override
    public Bitmap a(String key) {
        return cache.a(key);
    }

    @Override
    public void a(String key, Bitmap bitmap) {
        cache.a(key, bitmap);
    }

    @Override
    public void b() {
        cache.b();
    }
}
