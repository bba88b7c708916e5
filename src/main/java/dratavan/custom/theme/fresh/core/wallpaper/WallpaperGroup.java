package dratavan.custom.theme.fresh.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of wallpapers from the manifest. The parser keeps only groups with at least one
 * wallpaper.
 */
public final class WallpaperGroup implements Serializable {
    public String name;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
}
