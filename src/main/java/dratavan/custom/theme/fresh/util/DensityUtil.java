package dratavan.custom.theme.fresh.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen.
 */
public final class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
