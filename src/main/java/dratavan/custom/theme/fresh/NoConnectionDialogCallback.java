/*
 * Positive-button handler for WallpaperFullActivity's no-connection dialog. It logs an open event
 * labelled No Connection on the APP tracker, dismisses the dialog and finishes the activity.
 */
package dratavan.custom.theme.fresh;

final class NoConnectionDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity wallpaperFullActivity) {
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Event", "open")
                        .setLabel("No Connection").build());
        dialog.dismiss();
        activity.finish();
    }
}
