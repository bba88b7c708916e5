/* Small working replacement for the image loader's configuration, written from the project's callers. */
package com.d.a.b;

import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.concurrent.Executor;

/** The loader configuration, copied from a filled com.d.a.b.i. */
public final class g_2 {
    final Context context;
    final Executor taskExecutor;
    final Executor cachedExecutor;
    public final boolean i_3;
    public final boolean j;
    final int poolSize;
    final int priority;
    final int order;
    public final com.d.a.a.b.c n;
    public final com.d.a.a.a.a.b_2 o;
    public final DisplayImageOptions r;
    final com.d.a.b.d.a_2 downloader;
    final com.d.a.b.b.a_2 decoder;

    public g_2(i builder, byte unused) {
        context = builder.b;
        taskExecutor = builder.c;
        cachedExecutor = builder.d;
        i_3 = builder.e;
        j = builder.f;
        poolSize = builder.g;
        priority = builder.h_3;
        order = builder.j;
        n = builder.n;
        o = builder.o;
        r = builder.s;
        downloader = builder.q;
        decoder = builder.r;
    }

    /** The screen size, the decode target for loads whose view has no size yet. */
    public ImageSize a() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }
}
