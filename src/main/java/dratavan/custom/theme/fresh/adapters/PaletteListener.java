/*
 * Receives a palette computed asynchronously for a loaded wallpaper image and tints the owner's
 * row bar with the vibrant swatch color. When the image yields no vibrant swatch, the bar keeps
 * its current color.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final WallpaperImageLoadingListener owner;

    PaletteListener(WallpaperImageLoadingListener wallpaperImageLoadingListener) {
        owner = wallpaperImageLoadingListener;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            owner.holder.barView.setBackgroundColor(swatch.getRgb());
        }
    }
}
