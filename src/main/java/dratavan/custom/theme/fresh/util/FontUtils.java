package dratavan.custom.theme.fresh.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of the system's default typefaces with a font from the assets.
 */
public final class FontUtils {

    /**
     * Sets the static Typeface field typefaceField (e.g. "DEFAULT") to the asset font; any failure
     * leaves the typeface as it was.
     */
    public static void replaceFont(Context context, String typefaceField, String asset) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
            Field field = Typeface.class.getDeclaredField(typefaceField);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            // ignore error
        }
    }
}
