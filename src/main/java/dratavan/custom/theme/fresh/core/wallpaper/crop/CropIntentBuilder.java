package dratavan.custom.theme.fresh.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * Holds the Intent for the crop screen with the source image as its data. The caller adds the
 * extras and the target class.
 */
public class CropIntentBuilder {
    public Intent intent;

    public CropIntentBuilder(Uri source) {
        intent = new Intent();
        intent.setData(source);
    }
}
