package dratavan.custom.theme.fresh.core.icon;

/**
 * Pick mode: true while an app that asked for an icon waits for the user to choose one.
 */
public final class IconRepository {

    public static boolean pickMode;

    public static void setPickMode(boolean pickMode) {
        IconRepository.pickMode = pickMode;
    }
}
