package com.afollestad.materialdialogs;

/** Working replacement for the dialog library's theme choice: the two values m.f(int) takes. */
public final class ae {
    /** Light dialog. */
    public static final int a = 0;
    /** Dark dialog. */
    public static final int b = 1;
}
