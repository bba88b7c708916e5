package dratavan.custom.theme.fresh.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import dratavan.custom.theme.fresh.R;

/**
 * Whether a package is installed, and applying this icon pack in a launcher through the intent
 * that launcher documents for icon packs.
 */
public final class PackageChecker {

    // How a launcher takes the icon pack.
    private static final int START = 0;     // start the action in the launcher's package
    private static final int BROADCAST = 1; // send the action to the launcher, then open it
    private static final int OPEN = 2;      // open the launcher with the extras

    // Launchers by title: title, package, how, action, then extras as key/value pairs where a
    // null value stands for this package's name. Launchers not listed (the CM12 engine, handled by
    // the caller, and those without such an intent) get the failure toast.
    private static final Object[][] LAUNCHERS = {
            {R.string.launcher_action, "com.actionlauncher.playstore", OPEN, null,
                    "apply_icon_pack", null},
            {R.string.launcher_adw, "org.adw.launcher", START, "org.adw.launcher.SET_THEME",
                    "org.adw.launcher.theme.NAME", null},
            {R.string.launcher_adwex, "org.adwfreak.launcher", START, "org.adw.launcher.SET_THEME",
                    "org.adw.launcher.theme.NAME", null},
            {R.string.launcher_apex, "com.anddoes.launcher", START, "com.anddoes.launcher.SET_THEME",
                    "com.anddoes.launcher.THEME_PACKAGE_NAME", null,
                    "com.anddoes.launcher.THEME_TYPE", "ICON"},
            {R.string.launcher_atom, "com.dlto.atom.launcher", START,
                    "com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS",
                    "packageName", null},
            {R.string.launcher_aviate, "com.tul.aviate", START, "com.tul.aviate.SET_THEME",
                    "THEME_PACKAGE", null},
            {R.string.launcher_go, "com.gau.go.launcherex", BROADCAST,
                    "com.gau.go.launcherex.MyThemes.mythemeaction", "type", 1, "pkgname", null},
            {R.string.launcher_inspire, "com.bam.android.inspirelauncher", BROADCAST,
                    "com.bam.android.inspirelauncher.action.ACTION_SET_THEME", "icon_pack_name", null},
            {R.string.launcher_kk, "com.kk.launcher", START, "com.kk.launcher.APPLY_ICON_THEME",
                    "com.kk.launcher.theme.EXTRA_PKG", null},
            {R.string.launcher_lucid, "com.powerpoint45.launcher", START,
                    "com.powerpoint45.action.APPLY_THEME", "icontheme", null},
            {R.string.launcher_lucidpro, "com.powerpoint45.launcherpro", START,
                    "com.powerpoint45.action.APPLY_THEME", "icontheme", null},
            {R.string.launcher_next, "com.gtp.nextlauncher", BROADCAST,
                    "com.gau.go.launcherex.MyThemes.mythemeaction", "type", 1, "pkgname", null},
            {R.string.launcher_nine, "com.gridappsinc.launcher", BROADCAST,
                    "com.gridappsinc.launcher.action.THEME", "iconpkg", null, "launch", true},
            {R.string.launcher_ninepro, "com.gridappsinc.launcher.pro", BROADCAST,
                    "com.gridappsinc.launcher.action.THEME", "iconpkg", null, "launch", true},
            {R.string.launcher_nova, "com.teslacoilsw.launcher", START,
                    "com.teslacoilsw.launcher.APPLY_ICON_THEME",
                    "com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO",
                    "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", null},
            {R.string.launcher_smart, "ginlemon.flowerfree", START, "ginlemon.smartlauncher.setGSLTHEME",
                    "package", null},
            {R.string.launcher_smartpro, "ginlemon.flowerpro", START, "ginlemon.smartlauncher.setGSLTHEME",
                    "package", null},
            {R.string.launcher_solo, "home.solo.launcher.free", BROADCAST,
                    "home.solo.launcher.free.APPLY_THEME", "EXTRA_PACKAGENAME", null},
    };

    /**
     * R.string.installed when pkg is installed, else R.string.not_installed.
     */
    public static String getInstallStatus(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return context.getString(R.string.installed);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(R.string.not_installed);
        }
    }

    /**
     * Applies this icon pack in the launcher titled displayName (one of the R.string.launcher_*
     * titles); when that can't be done, says so in a toast.
     */
    public static void applyLauncher(Context context, String displayName) {
        for (Object[] launcher : LAUNCHERS) {
            if (displayName.equals(context.getString((Integer) launcher[0]))) {
                try {
                    if (send(context, launcher)) {
                        return;
                    }
                } catch (ActivityNotFoundException e) {
                    // reported below
                }
                break;
            }
        }
        Toast.makeText(context, R.string.launcher_apply_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * False when the launcher can't be opened.
     */
    private static boolean send(Context context, Object[] launcher) {
        String launcherPackage = (String) launcher[1];
        int how = (Integer) launcher[2];
        PackageManager pm = context.getPackageManager();
        Intent intent = how == OPEN ? pm.getLaunchIntentForPackage(launcherPackage)
                : new Intent((String) launcher[3]).setPackage(launcherPackage);
        if (intent == null) {
            return false;
        }
        for (int i = 4; i < launcher.length; i += 2) {
            String key = (String) launcher[i];
            Object value = launcher[i + 1];
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else {
                intent.putExtra(key, value == null ? context.getPackageName() : (String) value);
            }
        }
        if (how == BROADCAST) {
            context.sendBroadcast(intent);
            intent = pm.getLaunchIntentForPackage(launcherPackage);
            if (intent == null) {
                return false;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
