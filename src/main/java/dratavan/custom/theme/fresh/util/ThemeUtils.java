package dratavan.custom.theme.fresh.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import dratavan.custom.theme.fresh.R;

/**
 * The selected theme: 0 is light, any other value dark.
 */
public final class ThemeUtils {

    private static final String KEY = "theme";

    /**
     * Stores the theme value.
     */
    public static void setSelectedTheme(Context context, int theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY, theme).apply();
    }

    /**
     * The stored theme value, or R.integer.themetype before one is stored.
     */
    public static int getSelectedTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(KEY, context.getResources().getInteger(R.integer.themetype));
    }

    /**
     * Sets the activity's light or dark theme; call before it inflates its views.
     */
    public static void applyTheme(Activity activity) {
        activity.setTheme(getSelectedTheme(activity) == 0 ? R.style.AppTheme : R.style.AppTheme_Dark);
    }
}
