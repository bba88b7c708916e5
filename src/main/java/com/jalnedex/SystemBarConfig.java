package com.jalnedex;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars, read from the platform's resources, for SystemBarTint.
 */
final class SystemBarConfig {

  final boolean hasNavigationBar;
  final int statusBarHeight;
  final int navigationBarHeight;
  final int navigationBarWidth;
  private final boolean atBottom;

  /**
   * The sizes do not depend on the translucency flags; they are taken for the caller's shape.
   */
  SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
    Resources res = activity.getResources();
    Configuration config = res.getConfiguration();
    boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
    atBottom = config.smallestScreenWidthDp >= 600 || portrait;
    statusBarHeight = dimension(res, "status_bar_height");
    if (deviceHasNavigationBar(activity)) {
      navigationBarHeight = dimension(res,
          portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
      navigationBarWidth = dimension(res, "navigation_bar_width");
    } else {
      navigationBarHeight = 0;
      navigationBarWidth = 0;
    }
    hasNavigationBar = navigationBarHeight > 0;
  }

  /**
   * True when the navigation bar runs along the bottom, false when it sits on the right.
   */
  boolean isNavigationAtBottom() {
    return atBottom;
  }

  private static int dimension(Resources res, String name) {
    int id = res.getIdentifier(name, "dimen", "android");
    return id > 0 ? res.getDimensionPixelSize(id) : 0;
  }

  /**
   * The platform's config_showNavigationBar, overridden by SystemBarTint.navBarOverride ("1": no
   * bar, "0": a bar); without that config, a device with no menu key has a bar.
   */
  private static boolean deviceHasNavigationBar(Activity activity) {
    Resources res = activity.getResources();
    int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
    if (id == 0) {
      return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }
    if ("1".equals(SystemBarTint.navBarOverride)) {
      return false;
    } else if ("0".equals(SystemBarTint.navBarOverride)) {
      return true;
    }
    return res.getBoolean(id);
  }
}
