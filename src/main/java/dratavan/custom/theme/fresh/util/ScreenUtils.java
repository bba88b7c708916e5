/*
 * Maps the current resource configuration to short names: the screen-size class from the size bits
 * of screenLayout, and a density bucket from the densityDpi value. Both methods read the context's
 * resources afresh on each call and share no state.
 */
package dratavan.custom.theme.fresh.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Names of the screen's size class and density bucket.
 */
public final class ScreenUtils {

    /**
     * "small", "normal", "large", "xlarge", or "undefined".
     */
    public static String getScreenSize(Context context) {
        // Masking keeps only the size bits, because screenLayout also carries other layout flags
        // in the same int; without the mask those flags would stop every case from matching.
        switch (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    /**
     * "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi"; never null.
     */
    public static String getDensityName(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bucket takes every dpi up to its upper bound, so in-between values go to the next
        // bucket up: 200 gives hdpi, 400 gives xxhdpi, and 640 falls through to xxxhdpi.
        if (dpi <= 120) {
            return "ldpi";
        } else if (dpi <= 160) {
            return "mdpi";
        } else if (dpi <= 240) {
            return "hdpi";
        } else if (dpi <= 320) {
            return "xhdpi";
        } else if (dpi <= 480) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
