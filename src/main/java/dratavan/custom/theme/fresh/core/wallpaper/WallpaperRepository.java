package dratavan.custom.theme.fresh.core.wallpaper;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.adapters.StringPair;

/**
 * The loaded wallpaper manifest. groups stays null until the manifest has arrived; previews holds
 * each group's name and first thumbnail, at the same index.
 */
public final class WallpaperRepository {
    public static ArrayList<WallpaperGroup> groups;
    public static ArrayList<StringPair> previews;
}
