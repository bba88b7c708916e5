package com.afollestad.materialdialogs;

/** Working replacement for the dialog library's theme choice: the two values Builder.theme(int) takes. */
public final class Theme {
    public static final int LIGHT = 0;
    public static final int DARK = 1;
}
