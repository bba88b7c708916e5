/*
 * Public final class that declares no members.
 */
package dratavan.custom.theme.fresh;

public final class PlaceholderHolder {
}
