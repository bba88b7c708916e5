package dratavan.custom.theme.fresh.core.wallpaper;

/**
 * Target size of the last saved wallpaper, handed to the crop screen.
 */
public final class LastWallpaperSize {
    public static int width;
    public static int height;
}
