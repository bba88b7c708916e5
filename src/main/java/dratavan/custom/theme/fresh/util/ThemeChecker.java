package dratavan.custom.theme.fresh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Tells whether this version of the app runs for the first time.
 */
public final class ThemeChecker {

    private static final String KEY = "version_code";

    /**
     * 0 when the app's versionCode differs from the one stored in prefs (which then stores it),
     * else 1.
     */
    public static int checkVersion(Context context, SharedPreferences prefs) {
        int versionCode;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (prefs.getInt(KEY, -1) == versionCode) {
            return 1;
        }
        prefs.edit().putInt(KEY, versionCode).apply();
        return 0;
    }
}
