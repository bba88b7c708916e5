/*
 * Holds a name and a value string, both private and set only by the constructor.
 */
package dratavan.custom.theme.fresh.adapters;

public final class StringPair {
    private String name;
    private String value;

    public StringPair(String s, String value) {
        name = s;
        this.value = value;
    }
}
