package dratavan.custom.theme.fresh.adapters;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Handler for the Cancel button. It closes the dialog, then cancels the full-size download.
 */
final class WallpaperDialogCallback extends MaterialDialog.ButtonCallback {

  final WallpaperDownloadListener parent;

  WallpaperDialogCallback(final WallpaperDownloadListener wallpaperDownloadListener) {
    this.parent = wallpaperDownloadListener;
  }

  @Override
  public final void onNegative(final MaterialDialog dialog) {
    super.onNegative(dialog);
    dialog.dismiss();
    this.parent.parent.imageLoader.cancelDisplayTask(this.parent.parent.target);
  }
}
