package dratavan.custom.theme.fresh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stored settings: the wallpaper grid's column count, the licensed flag, and whether the icon
 * database is already built.
 */
public final class GridPrefs {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 1, 2 or 3; 2 until set.
     */
    public static int getColumns(Context context) {
        return prefs(context).getInt("columns", 2);
    }

    public static void setColumns(Context context, int columns) {
        prefs(context).edit().putInt("columns", columns).apply();
    }

    public static boolean isLicensed(Context context) {
        return prefs(context).getBoolean("licensed", false);
    }

    public static void setLicensed(Context context, boolean licensed) {
        prefs(context).edit().putBoolean("licensed", licensed).apply();
    }

    /**
     * True once the icon database is built; false until then.
     */
    public static boolean iconDatabaseExists(Context context) {
        return context.getDatabasePath("icons.db").exists();
    }
}
