/*
 * Holds one row's title and content text; ApplyItemAdapter reads both fields directly when
 * binding.
 */
package dratavan.custom.theme.fresh.adapters;

public final class ApplyItem {
    String content;
    String title;

    public ApplyItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
