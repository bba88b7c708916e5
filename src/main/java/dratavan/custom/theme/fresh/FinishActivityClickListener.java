/*
 * Finishes WallpaperFullActivity when the back button it is attached to in onCreate is clicked.
 */
package dratavan.custom.theme.fresh;

import android.view.View;

final class FinishActivityClickListener implements android.view.View.OnClickListener {

    final WallpaperFullActivity activity;

    FinishActivityClickListener(WallpaperFullActivity wallpaperFullActivity) {
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
