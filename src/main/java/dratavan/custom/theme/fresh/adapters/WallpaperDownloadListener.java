/*
 * Ties the download to the adapter's shared state. The start callback creates the progress dialog
 * stored on the adapter, and the failure and completion callbacks dismiss that same dialog. Those
 * two callbacks therefore rely on a start having been reported first.
 */
package dratavan.custom.theme.fresh.adapters;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dratavan.custom.theme.fresh.MainActivity;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.ThemeUtils;

/**
 * Follows a full-size download. It opens a progress dialog when the download starts and applies
 * the wallpaper once the bitmap arrives; a failed download closes the dialog and says so.
 */
final class WallpaperDownloadListener implements ImageLoadingListener {

  final WallpaperDownloadClickListener parent;

  WallpaperDownloadListener(final WallpaperDownloadClickListener wallpaperDownloadClickListener) {
    this.parent = wallpaperDownloadClickListener;
  }

  @Override
  public final void onLoadingStarted(final String url) {
    // The theme is read again here: a selected theme of 0 gives a light dialog, anything else a
    // dark one.
    this.parent.adapter.progressDialog = new MaterialDialog.Builder(this.parent.adapter.context)
        .title(this.parent.adapter.context.getString(R.string.wallpaper_dialog_downloading))
        .negativeText(this.parent.adapter.context.getString(R.string.cancel))
        .customView(R.layout.dialog_loading)
        .callback(new WallpaperDialogCallback(this))
        .theme(ThemeUtils.getSelectedTheme(this.parent.adapter.context) == 0 ? Theme.LIGHT : Theme.DARK)
        .build();
    this.parent.adapter.progressDialog.show();
  }

  @Override
  public final void onLoadingFailed(final FailReason failReason) {
    this.parent.adapter.progressDialog.dismiss();
    // The snackbar attaches to the content view of MainActivity.currentActivity, not to the card
    // that started the download.
    Snackbar.make(MainActivity.currentActivity.findViewById(android.R.id.content),
        R.string.wallpaper_error, Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public final void onLoadingComplete(final View view, final Bitmap loadedImage) {
    // The bitmap is kept on the adapter before the dialog closes. ApplyWallpaperTask then starts
    // with the adapter, context, wallpaper and the loader's view argument.
    parent.adapter.bitmap = loadedImage;
    this.parent.adapter.progressDialog.dismiss();
    new ApplyWallpaperTask(this.parent.adapter, this.parent.adapter.context, this.parent.wallpaper,
        view).execute();
  }
}
