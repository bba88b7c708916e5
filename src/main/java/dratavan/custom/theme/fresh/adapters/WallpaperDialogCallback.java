package dratavan.custom.theme.fresh.adapters;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Handler for the Cancel button. It closes the dialog, then passes the row's thumbnail view to
 * imageLoader.a.
 */
final class WallpaperDialogCallback extends MaterialDialog.ButtonCallback {

  final WallpaperDownloadListener parent;

  WallpaperDialogCallback(final WallpaperDownloadListener wallpaperDownloadListener) {
    this.parent = wallpaperDownloadListener;
  }

  @Override
  public final void b(final MaterialDialog dialog) {
    super.b(dialog);
    dialog.dismiss();
    this.parent.parent.imageLoader.a(this.parent.parent.holder.wallpaperImage);
  }
}
