package dratavan.custom.theme.fresh.adapters;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Handler for the Cancel button. It closes the dialog, then cancels the full-size download.
 */
final class WallpaperDialogCallback extends n {

  final WallpaperDownloadListener parent;

  WallpaperDialogCallback(final WallpaperDownloadListener wallpaperDownloadListener) {
    this.parent = wallpaperDownloadListener;
  }

  @Override
  public final void b(final h dialog) {
    super.b(dialog);
    dialog.dismiss();
    this.parent.parent.imageLoader.a(this.parent.parent.target);
  }
}
