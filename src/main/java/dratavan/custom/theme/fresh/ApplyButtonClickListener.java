/*
 * Handles ApplyActivity's apply button in one of three ways, chosen from the activity's installed
 * flag and appTitle. An installed launcher is applied through PackageChecker. A title equal to the
 * launcher_cm12 string gets a not-available dialog. Any other launcher logs a Download event on
 * the APP tracker and opens its Play Store page.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dratavan.custom.theme.fresh.util.PackageChecker;

final class ApplyButtonClickListener implements android.view.View.OnClickListener {

    final ApplyActivity activity;

    ApplyButtonClickListener(ApplyActivity applyActivity) {
        activity = applyActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.installed) {
            PackageChecker.applyLauncher(activity, activity.appTitle);
        } else if (activity.appTitle.equals(activity.getString(R.string.launcher_cm12))) {
            // This branch is reached only when the launcher is not installed, and the dialog's
            // negative button closes it through DismissDialogCallback.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).title(activity.getString(R.string.launcher_na)).content(R.string.launcher_na_cm12)
                    .theme(activity.dialogTheme()).negativeText(R.string.okay)
                    .callback(new DismissDialogCallback(this)).build().show();
        } else {
            Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                    .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Download", "launcher")
                    .setLabel(activity.appTitle).build());
            // selectedPackage is appended unchanged as the id parameter of the store URL.
            Intent intent = (new Intent("android.intent.action.VIEW"))
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.selectedPackage));
            activity.startActivity(intent);
        }
    }
}
