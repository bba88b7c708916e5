package dratavan.custom.theme.fresh.adapters;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Callback for the apply progress dialog. It closes the dialog when invoked.
 */
final class ApplyDialogCallback extends n {
    final ApplyWallpaperTask task;

    ApplyDialogCallback(ApplyWallpaperTask asyncTask) {
        task = asyncTask;
    }

    @Override
    public final void b(h dialog) {
        super.b(dialog);
        dialog.dismiss();
    }
}
