package dratavan.custom.theme.fresh.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours taken from the current theme.
 */
public final class ThemeColors {

    /**
     * The colour the theme gives attr.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
