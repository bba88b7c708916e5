/*
 * Starts a new ApplyWallpaperTask for WallpaperFullActivity on each click, so repeated taps start
 * separate tasks.
 */
package dratavan.custom.theme.fresh;

import android.view.View;

final class ApplyWallpaperClickListener implements android.view.View.OnClickListener {

    final WallpaperFullActivity activity;

    ApplyWallpaperClickListener(WallpaperFullActivity wallpaperFullActivity) {
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onClick(View view) {
        new ApplyWallpaperTask(activity).execute();
    }
}
