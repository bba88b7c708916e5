package dratavan.custom.theme.fresh;

/**
 * The only way out of the no-connection dialog: log the event, dismiss, then finish, since nothing
 * can be shown offline.
 */
final class NoConnectionDialogCallback extends com.afollestad.materialdialogs.n {

    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity wallpaperFullActivity) {
        activity = wallpaperFullActivity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        Analytics.getInstance2().getTracker(AnalyticsTarget.APP)
                .a(new com.google.android.gms.analytics.p("Event", "open")
                        .a("No Connection").a());
        dialog.dismiss();
        activity.finish();
    }
}
