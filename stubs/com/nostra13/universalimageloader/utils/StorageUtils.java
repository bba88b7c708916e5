/* Small working replacement for the image loader's storage permission check, written from the project's callers. */
package com.nostra13.universalimageloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Storage helpers. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Whether the app may write to external storage. */
    public static boolean hasExternalStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
