/*
 * Button handler for LicenseActivity's license dialog. With retry set, the positive button routes
 * through LicenseFinishRunnable so that checkLicense runs again. Without retry, it opens the store
 * listing built from the app's own package name and finishes the activity.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.net.Uri;

/**
 * retry decides what onPositive does; onNegative always finishes the activity.
 */
final class LicenseDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final LicenseActivity activity;
    final boolean retry;

    LicenseDialogCallback(LicenseActivity licenseActivity, boolean flag) {
        activity = licenseActivity;
        retry = flag;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        if (retry) {
            // runOnUiThread runs the runnable at once when called on the UI thread, and otherwise
            // posts it there.
            activity.runOnUiThread(new LicenseFinishRunnable(this));
        } else {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse((new StringBuilder())
                            .append("http://market.android.com/details?id=")
                            .append(activity.getPackageName()).toString()));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        activity.finish();
    }
}
