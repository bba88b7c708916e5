package dratavan.custom.theme.fresh;

/**
 * Closes the task's progressDialog and cancels the task, so it neither opens the crop screen nor
 * closes the activity.
 */
final class DismissMainDialogCallback extends com.afollestad.materialdialogs.n {

    final ApplyWallpaperTask task;

    DismissMainDialogCallback(ApplyWallpaperTask applyWallpaperTask) {
        task = applyWallpaperTask;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        super.b(dialog);
        task.progressDialog.dismiss();
        task.cancel(true);
    }
}
