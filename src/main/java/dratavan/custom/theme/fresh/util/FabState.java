/*
 * Holds one mutable static int that any code can read or write.
 */
package dratavan.custom.theme.fresh.util;

public final class FabState {
    public static int visibility;
}
