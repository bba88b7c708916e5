/*
 * Describes one home card. The two-argument constructor makes a header with only a title and icon,
 * and the three-argument one makes a banner card with an image; HomeAdapter reads the fields
 * directly.
 */
package dratavan.custom.theme.fresh.adapters;

public final class HomeItem {
    public Boolean header;
    int iconResource;
    int imageResource;
    String title;

    public HomeItem(String s, int icon) {
        title = s;
        header = Boolean.TRUE;
        iconResource = icon;
    }

    public HomeItem(String s, int image, int icon) {
        title = s;
        imageResource = image;
        header = Boolean.FALSE;
        iconResource = icon;
    }
}
