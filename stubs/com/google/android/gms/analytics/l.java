package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for the analytics service: hands out trackers that only log. */
public final class l {
    private static l instance;

    public static synchronized l a(Context context) {
        if (instance == null) instance = new l();
        return instance;
    }

    /** A new tracker. */
    public u b() {
        return new u();
    }
}
