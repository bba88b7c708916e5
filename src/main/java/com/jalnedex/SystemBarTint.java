/*
 * Adds semi-transparent tint views behind the status bar and navigation bar when the activity's
 * window is translucent on KitKat or later. A static block reads the "qemu.hw.mainkeys" system
 * property once per class load. The constructor decides which bars are translucent, measures them
 * through SystemBarConfig, and adds each tint view to the decor view, hidden. show() then reveals
 * the status view, and setStatusBarColor() recolours it.
 */
package com.jalnedex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import dratavan.custom.theme.fresh.R;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 *
 */
public final class SystemBarTint {

  // Value of the "qemu.hw.mainkeys" system property, or null if it could not be read
  static String navBarOverride;

  /**
   * Supplies the bar sizes, whether a navigation bar exists and whether it sits at the bottom. The
   * constructor's layout choices all read from this object.
   */
  private final SystemBarConfig config;
  private boolean statusTranslucent;
  private boolean navTranslucent;
  private boolean started;

  /**
   * Stays null unless the status bar is translucent, so every use of it is guarded by
   * statusTranslucent.
   */
  private View statusBarView;
  private View navBarView;

  static {
    // SystemProperties is not public API, so its get method is found and called by reflection. Any
    // failure, including a missing class or method, leaves navBarOverride null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        Method getMethod = Class.forName("android.os.SystemProperties")
            .getDeclaredMethod("get", String.class);
        getMethod.setAccessible(true);
        navBarOverride = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
      } catch (Throwable e) {
        navBarOverride = null;
      }
    }
  }

  /**
   * Adds tint views for the translucent system bars to the activity's decor view.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public SystemBarTint(Activity activity) {
    Window win = activity.getWindow();
    ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

    // Below KitKat both flags stay false, so no tint views are created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

      // check theme attrs
      int[] attrs = { android.R.attr.windowTranslucentStatus,
          android.R.attr.windowTranslucentNavigation };
      TypedArray a = activity.obtainStyledAttributes(attrs);
      try {
        // Each theme attribute defaults to false when the theme does not set it.
        statusTranslucent = a.getBoolean(0, false);
        navTranslucent = a.getBoolean(1, false);
      } finally {
        a.recycle();
      }

      // check window flags
      WindowManager.LayoutParams winParams = win.getAttributes();
      int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      // The window flags can only turn translucency on. A theme value of true is never cleared by
      // a missing flag.
      if ((winParams.flags & bits) != 0) {
        statusTranslucent = true;
      }
      bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
      if ((winParams.flags & bits) != 0) {
        navTranslucent = true;
      }
    }

    config = new SystemBarConfig(activity, statusTranslucent, navTranslucent);
    // Without a navigation bar there is nothing to tint, so no navigation view is built even if
    // the theme asked for one.
    if (!config.hasNavigationBar) {
      navTranslucent = false;
    }
    
    if (statusTranslucent) {
      statusBarView = new View(activity);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, config.statusBarHeight);
      params.gravity = Gravity.TOP;
      // With a side navigation bar, the status view stops short of it. For example, a
      // navigationBarWidth of 48 px gives the status view a 48 px right margin, so the two tints
      // do not overlap.
      if (navTranslucent && !config.isNavigationAtBottom()) {
        params.rightMargin = config.navigationBarWidth;
      }
      statusBarView.setLayoutParams(params);
      // This ARGB colour is black with alpha 0x99 (153 of 255), about 60% opaque.
      statusBarView.setBackgroundColor(0x99000000);
      // The view is added hidden and only shown by show().
      statusBarView.setVisibility(View.GONE);
      decorViewGroup.addView(statusBarView);
    }

    if (navTranslucent) {
      navBarView = new View(activity);
      FrameLayout.LayoutParams params;
      // A bottom bar gets a full-width strip of the bar's height. Otherwise it gets a full-height
      // strip of the bar's width on the right edge.
      if (config.isNavigationAtBottom()) {
        params = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, config.navigationBarHeight);
        params.gravity = Gravity.BOTTOM;
      } else {
        params = new FrameLayout.LayoutParams(
            config.navigationBarWidth, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
      }
      navBarView.setLayoutParams(params);
      navBarView.setBackgroundColor(0x99000000);
      navBarView.setVisibility(View.GONE);
      decorViewGroup.addView(navBarView);
    }
  }

  /**
   * Shows the status bar tint view.
   */
  public final void show() {
    // Only the status view is made visible here. The navigation view keeps the GONE state set in
    // the constructor.
    started = true;
    if (statusTranslucent) {
      statusBarView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Sets the status bar tint to the primary dark color.
   */
  public final void setStatusBarColor() {
    // This replaces the translucent black with the primaryDark colour resource. When the status
    // bar is not translucent, statusBarView is null and the call does nothing.
    if (statusTranslucent) {
      statusBarView.setBackgroundResource(R.color.primaryDark);
    }
  }

}
