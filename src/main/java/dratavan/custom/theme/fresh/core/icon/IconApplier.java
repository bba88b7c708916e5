package dratavan.custom.theme.fresh.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Hands the picked icon back to the app that asked for it and closes the activity.
 */
public final class IconApplier {

    public static void apply(Activity activity, int resId) {
        Intent result = new Intent();
        result.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), resId));
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, resId));
        result.setData(Uri.parse("android.resource://" + activity.getPackageName() + "/" + resId));
        activity.setResult(Activity.RESULT_OK, result);
        IconRepository.setPickMode(false);
        activity.finish();
    }
}
