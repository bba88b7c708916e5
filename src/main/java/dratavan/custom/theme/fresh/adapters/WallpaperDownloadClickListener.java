/*
 * Starts a full-size download of one wallpaper when its apply button is tapped. It hands progress
 * to a new WallpaperDownloadListener, which opens the dialog and applies the result.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;

final class WallpaperDownloadClickListener implements View.OnClickListener {

  final WallpaperAdapter adapter;
  final ImageLoader imageLoader;
  final Wallpaper wallpaper;
  final WallpaperViewHolder holder;
  /**
   * Set on each click and read by the dialog's cancel handler. A second click replaces it, so
   * cancel then stops only the newer request.
   */
  NonViewAware target;

  WallpaperDownloadClickListener(final WallpaperAdapter adapter, final ImageLoader imageLoader,
      final Wallpaper wallpaper, final WallpaperViewHolder wallpaperViewHolder) {
    this.adapter = adapter;
    this.imageLoader = imageLoader;
    this.wallpaper = wallpaper;
    this.holder = wallpaperViewHolder;
  }

  @Override
  public final void onClick(final View view) {
    // Load the full-size image without a target view
    final ImageLoader imageLoader = this.imageLoader;
    final String imageUrl = this.wallpaper.imageUrl;
    final WallpaperDownloadListener downloadListener = new WallpaperDownloadListener(this);
    // checkConfiguration must run before the configuration's maximum image size and default
    // options are read.
    imageLoader.checkConfiguration();
    final ImageSize targetSize = imageLoader.configuration.getMaxImageSize();
    final DisplayImageOptions options = imageLoader.configuration.defaultDisplayImageOptions;
    target = new NonViewAware(imageUrl, targetSize, ViewScaleType.CROP);
    imageLoader.displayImage(imageUrl, target, options, downloadListener, null);
  }
}
