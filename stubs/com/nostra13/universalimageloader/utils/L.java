/* Small working replacement for the image loader's log, written from the project's callers. */
package com.nostra13.universalimageloader.utils;

import android.util.Log;

/** Log helpers. */
public final class L {
    private L() {
    }

    /** Logs a warning. */
    public static void w(String message) {
        Log.w("ImageLoad", message);
    }
}
