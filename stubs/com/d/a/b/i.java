/* Small working replacement for the image loader's configuration builder, written from the project's callers. */
package com.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.concurrent.Executor;

/** Loader configuration builder; ThemeApp fills its fields and passes it to g_2. */
public class i {
    public final Context b;
    /** Executors for network loads and for loads already on disk. */
    public Executor c;
    public Executor d;
    /** Whether c and d were supplied rather than made by com.d.a.b.a_2. */
    public boolean e;
    public boolean f;
    public int g;
    /** Thread priority. */
    public int h_3;
    public boolean i;
    /** Queue order, see com.d.a.b.a.h. */
    public int j;
    public int k;
    public long l;
    public int m;
    public com.d.a.a.b.c n;
    public com.d.a.a.a.a.b_2 o;
    public com.d.a.a.a.b.d p;
    public com.d.a.b.d.a_2 q;
    public com.d.a.b.b.a_2 r;
    public DisplayImageOptions s;
    public boolean t;

    public i(Context context) {
        b = context;
    }
}
