/*
 * Tracks the thumbnail load for one wallpaper card. It shows the card's progress bar while loading
 * and hides it when the load ends either way. Only a successful load fills in the title, starts
 * palette extraction and fades the image in.
 */
package dratavan.custom.theme.fresh.adapters;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;

final class WallpaperImageLoadingListener extends SimpleImageLoadingListener {

  final WallpaperAdapter adapter;
  final WallpaperViewHolder holder;
  final Wallpaper wallpaper;

  WallpaperImageLoadingListener(final WallpaperAdapter wallpaperAdapter,
      final WallpaperViewHolder wallpaperViewHolder, final Wallpaper wallpaper) {
    this.adapter = wallpaperAdapter;
    this.holder = wallpaperViewHolder;
    this.wallpaper = wallpaper;
  }

  @Override
  public final void onLoadingStarted(final String imageUri) {
    this.holder.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onLoadingFailed(final FailReason failReason) {
    // On failure the bar is hidden, but the title and image are left as they were.
    this.holder.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onLoadingComplete(final View view, final Bitmap loadedImage) {
    this.holder.progressBar.setVisibility(View.GONE);
    this.holder.titleText.setText(this.wallpaper.name);

    final Palette.PaletteAsyncListener paletteAsyncListener = new PaletteListener(this);
    // Palette work runs asynchronously and hands its result to PaletteListener, which holds this
    // listener and so the same holder.
    Palette.generateAsync(loadedImage, paletteAsyncListener);
    YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeInUp);
    // FadeInUp lasts 500 ms, half the length of the bounce the list adapters use.
    animator.duration = 500;
    animator.playOn(this.holder.wallpaperImage);
  }
}
