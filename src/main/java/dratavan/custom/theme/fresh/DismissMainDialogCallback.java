package dratavan.custom.theme.fresh;

/**
 * Closes the task's progressDialog and cancels the task, so it neither opens the crop screen nor
 * closes the activity.
 */
final class DismissMainDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final ApplyWallpaperTask task;

    DismissMainDialogCallback(ApplyWallpaperTask applyWallpaperTask) {
        task = applyWallpaperTask;
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        task.progressDialog.dismiss();
        task.cancel(true);
    }
}
