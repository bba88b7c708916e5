package dratavan.custom.theme.fresh.core.wallpaper;

/**
 * Set when the wallpaper list was opened through a SET_WALLPAPER intent; reset on every intent.
 */
public final class WallpaperState {
    public static boolean loaded;
}
