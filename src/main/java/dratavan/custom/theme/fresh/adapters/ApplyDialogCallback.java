/*
 * Handles the cancel button of the wallpaper-apply progress dialog. A negative press runs the base
 * handling and then dismisses the dialog.
 */
package dratavan.custom.theme.fresh.adapters;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDialogCallback extends MaterialDialog.ButtonCallback {
    final ApplyWallpaperTask task;

    ApplyDialogCallback(ApplyWallpaperTask asyncTask) {
        task = asyncTask;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
