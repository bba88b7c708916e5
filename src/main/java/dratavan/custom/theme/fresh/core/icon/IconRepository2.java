package dratavan.custom.theme.fresh.core.icon;

import java.util.ArrayList;

/**
 * Drawable ids of the six icon sections, filled by IconLoadTask. The lists start empty, never null.
 */
public final class IconRepository2 {

    public static ArrayList<Integer> section1Icons = new ArrayList<>();
    public static ArrayList<Integer> section2Icons = new ArrayList<>();
    public static ArrayList<Integer> section3Icons = new ArrayList<>();
    public static ArrayList<Integer> section4Icons = new ArrayList<>();
    public static ArrayList<Integer> section5Icons = new ArrayList<>();
    public static ArrayList<Integer> section6Icons = new ArrayList<>();

    /**
     * Null until the sections are loaded; then the last section list, set after the other five.
     */
    public static ArrayList<Integer> f;

    public static IconLoadTask g;
}
