package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for the analytics service: hands out trackers that only log. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** A new tracker. */
    public Tracker newTracker() {
        return new Tracker();
    }
}
