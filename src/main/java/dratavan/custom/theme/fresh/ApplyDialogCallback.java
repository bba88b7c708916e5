package dratavan.custom.theme.fresh;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Button callback for the downloading dialog.
 */
final class ApplyDialogCallback extends n {
    final WallpaperLoadListener owner;

    ApplyDialogCallback(WallpaperLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void b(h dialog) {
        super.b(dialog);
        dialog.dismiss();
        // Leaving the dialog also ends the screen instead of waiting for the download.
        owner.imageLoader.a(WallpaperFullActivity.photoView);
        owner.activity.finish();
    }
}
