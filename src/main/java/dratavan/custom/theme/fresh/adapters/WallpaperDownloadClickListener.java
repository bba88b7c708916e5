package dratavan.custom.theme.fresh.adapters;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.d.a.b.f_2;

import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;

/**
 * Handler for one row's apply button. It downloads the full imageUrl rather than the thumbnail and
 * passes the result to WallpaperDownloadListener.
 */
final class WallpaperDownloadClickListener implements View.OnClickListener {

  final WallpaperAdapter adapter;
  final f_2 imageLoader;
  final Wallpaper wallpaper;
  final WallpaperViewHolder holder;
  NonViewAware target;

  WallpaperDownloadClickListener(final WallpaperAdapter adapter, final f_2 imageLoader,
      final Wallpaper wallpaper, final WallpaperViewHolder wallpaperViewHolder) {
    this.adapter = adapter;
    this.imageLoader = imageLoader;
    this.wallpaper = wallpaper;
    this.holder = wallpaperViewHolder;
  }

  @Override
  public final void onClick(final View view) {
    // Load the full-size image without a target view
    final f_2 imageLoader = this.imageLoader;
    final String imageUrl = this.wallpaper.imageUrl;
    final WallpaperDownloadListener downloadListener = new WallpaperDownloadListener(this);
    imageLoader.b();
    final ImageSize targetSize = imageLoader.b.a();
    final DisplayImageOptions options = imageLoader.b.r;
    // NonViewAware with CROP means the full image is not shown in any list view. The bitmap only
    // comes back through the listener.
    target = new NonViewAware(imageUrl, targetSize, ViewScaleType.CROP);
    imageLoader.a(imageUrl, target, options, downloadListener, null);
  }
}
