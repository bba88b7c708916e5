/* Small working replacement for the image loader's log, written from the project's callers. */
package com.d.a.c;

import android.util.Log;

/** Log helpers. */
public final class e {
    private e() {
    }

    /** Logs a warning. */
    public static void c(String message) {
        Log.w("ImageLoad", message);
    }
}
