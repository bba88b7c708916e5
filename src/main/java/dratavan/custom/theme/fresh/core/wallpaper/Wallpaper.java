package dratavan.custom.theme.fresh.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the manifest. It travels whole through Intents and Bundles. name is the shown
 * title; imageName is the file stem used when the image is written for the crop screen.
 */
public final class Wallpaper implements Serializable {
    public String name;
    public String imageName;
    public String imageUrl;
    public String thumbnailUrl;
}
