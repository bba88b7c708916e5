package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the crash-reporting kit: reported throwables are only logged. */
public class Crashlytics extends io.fabric.sdk.android.Kit {
    private static Crashlytics instance;

    /** The reporter behind getInstance().core.logException(t). */
    public final Core core = new Core();

    public Crashlytics() {
        instance = this;
    }

    /** The kit; made here when the app did not set it up. */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) instance = new Crashlytics();
        return instance;
    }

    public static void logException(Throwable t) {
        getInstance().core.logException(t);
    }

    /** Logs what it is given. */
    public static final class Core {
        public void logException(Throwable t) {
            Log.w("CrashReporting", "logged exception", t);
        }
    }
}
