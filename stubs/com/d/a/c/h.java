/* Small working replacement for the image loader's storage permission check, written from the project's callers. */
package com.d.a.c;

import android.content.Context;
import android.content.pm.PackageManager;

/** Storage helpers. */
public final class h {
    private h() {
    }

    /** Whether the app may write to external storage. */
    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
