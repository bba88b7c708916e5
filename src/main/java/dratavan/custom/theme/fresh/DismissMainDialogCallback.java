package dratavan.custom.theme.fresh;

/**
 * Closes the task's progressDialog, which is separate from the dialog passed to b.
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
    }
}
