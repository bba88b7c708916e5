/*
 * Handles the negative button of the wallpaper download dialog: it dismisses the dialog, cancels
 * the pending image display into the shared photo view, and finishes the activity.
 */
package dratavan.custom.theme.fresh;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDialogCallback extends MaterialDialog.ButtonCallback {
    final WallpaperLoadListener owner;

    ApplyDialogCallback(WallpaperLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        owner.imageLoader.cancelDisplayTask(WallpaperFullActivity.photoView);
        owner.activity.finish();
    }
}
