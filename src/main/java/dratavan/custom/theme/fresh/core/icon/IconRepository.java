package dratavan.custom.theme.fresh.core.icon;

import java.util.ArrayList;

/**
 * Drawable ids of the six icon sections, filled by IconLoadTask (the lists start empty, never
 * null), and the pick mode: true while an app that asked for an icon waits for the user to choose
 * one.
 */
public final class IconRepository {

    public static ArrayList<Integer> section1Icons = new ArrayList<>();
    public static ArrayList<Integer> section2Icons = new ArrayList<>();
    public static ArrayList<Integer> section3Icons = new ArrayList<>();
    public static ArrayList<Integer> section4Icons = new ArrayList<>();
    public static ArrayList<Integer> section5Icons = new ArrayList<>();
    public static ArrayList<Integer> section6Icons = new ArrayList<>();

    /**
     * Null until the sections are loaded; then the last section list, set after the other five.
     */
    public static ArrayList<Integer> loadedIcons;

    public static IconLoadTask loadTask;

    public static boolean pickMode;

    public static void setPickMode(boolean pickMode) {
        IconRepository.pickMode = pickMode;
    }
}
