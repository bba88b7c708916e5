/*
 * Holds one app's title, package name, class name and icon.
 */
package dratavan.custom.theme.fresh.adapters;

import android.graphics.drawable.Drawable;

public final class AppEntry {

  String title;
  String packageName;
  String className;
  boolean installed;
  Drawable icon;

  public AppEntry(final String title, final String packageName, final String className, final
  Drawable icon) {
    this.title = title;
    this.packageName = packageName;
    this.className = className;
    this.icon = icon;
    // Every entry starts out marked installed; the constructor does not check the package.
    this.installed = true;
  }
}
