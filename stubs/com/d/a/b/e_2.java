/* Small working replacement for the image loader's display options builder, written from the project's callers. */
package com.d.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options builder; ThemeApp writes its fields. k's bitmap config, b (shown while loading)
 * and c (shown when loading fails) reach the loader; it always keeps images in both caches.
 */
public class e_2 {
    public int b;
    public int c;
    public boolean g;
    public boolean h;
    public boolean i;
    public com.d.a.b.a.e j;
    public final BitmapFactory.Options k = new BitmapFactory.Options();

    public DisplayImageOptions a() {
        return new DisplayImageOptions(k.inPreferredConfig, b, c);
    }
}
