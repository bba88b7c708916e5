package dratavan.custom.theme.fresh.core.wallpaper;

/**
 * How a bitmap is fitted to a target size: the whole image, or a centred crop.
 */
public final class ScaleMode {
    public static final int FIT = 0;
    public static final int CROP = 1;
}
