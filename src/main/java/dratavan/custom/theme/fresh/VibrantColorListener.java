/*
 * Tints all three floating action buttons with the vibrant swatch of the palette generated from
 * the loaded wallpaper; when the palette has no vibrant swatch, the buttons keep their current
 * colors.
 */
package dratavan.custom.theme.fresh;

import android.support.v7.graphics.Palette;

final class VibrantColorListener implements Palette.PaletteAsyncListener {
    final WallpaperLoadListener owner;

    VibrantColorListener(WallpaperLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            owner.fabPrimary.setColorNormal(vibrantSwatch.getRgb());
            owner.fabSecondary.setColorNormal(vibrantSwatch.getRgb());
            owner.fabTertiary.setColorNormal(vibrantSwatch.getRgb());
        }
    }
}
