package com.a.a;

import android.util.Log;

/** Stand-in for the crash-reporting kit: reported throwables are only logged. */
public class a_2 extends b.a.a.a.p {
    private static a_2 instance;

    /** The reporter behind d().c.a(t). */
    public final Core c = new Core();

    public a_2() {
        instance = this;
    }

    /** The kit; made here when the app did not set it up. */
    public static synchronized a_2 d() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public static void a(Throwable t) {
        d().c.a(t);
    }

    /** Logs what it is given. */
    public static final class Core {
        public void a(Throwable t) {
            Log.w("CrashReporting", "logged exception", t);
        }
    }
}
