package dratavan.custom.theme.fresh.adapters;

/**
 * One launcher card: the launcher's display name, its card icon, and whether it is installed.
 */
public final class LauncherItem {

  public String name;
  public int iconResId;
  public boolean installed;

  public LauncherItem(String name, int iconResId, boolean installed) {
    this.name = name;
    this.iconResId = iconResId;
    this.installed = installed;
  }
}
