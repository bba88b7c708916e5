/*
 * Wraps the drawable resource id that IconsAdapter shows in one grid cell.
 */
package dratavan.custom.theme.fresh.adapters;

public final class IconItem {

  int resourceId;

  public IconItem(final int resourceId) {
    this.resourceId = resourceId;
  }
}
