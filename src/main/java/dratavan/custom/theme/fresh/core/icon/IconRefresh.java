package dratavan.custom.theme.fresh.core.icon;

/**
 * Set when new icon lists have arrived, so the icon tabs rebuild their pages once.
 */
public final class IconRefresh {

    public static boolean needed;
}
