/*
 * Keeps one process-wide Analytics object, created by initialize and returned by getInstance,
 * which builds one Google Analytics tracker per AnalyticsTarget on first request and caches it.
 * Listeners and activities in this package fetch the APP tracker through getInstance().getTracker
 * and send event hits on it, so initialize has to run before any of them or getInstance throws
 * IllegalStateException.
 */
package dratavan.custom.theme.fresh;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers. initialize must run exactly once before any
 * getInstance call.
 */
public final class Analytics {

    private static Analytics instance;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new Analytics(context);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * Keyed by AnalyticsTarget, so the map holds at most one tracker for each enum constant.
     */
    private final Map trackers = new HashMap();
    private final Context context;

    private Analytics(Context context) {
        // Storing the application context means the singleton does not keep the Context given to
        // initialize, which may be an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call for a target builds and stores the tracker, and later calls return that same
     * object. The method is synchronized on the instance, so two first calls made at once cannot
     * build two trackers.
     */
    public final synchronized com.google.android.gms.analytics.Tracker getTracker(AnalyticsTarget target) {
        if (!trackers.containsKey(target)) {
            com.google.android.gms.analytics.Tracker tracker;
            switch (target) {
                case APP:
                    tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context).newTracker();

                    trackers.put(target, tracker);
                    break;

                // Only APP has a case, so any enum constant added later throws here until a case
                // is written for it.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        return (com.google.android.gms.analytics.Tracker) trackers.get(target);
    }
}
