package com.afollestad.materialdialogs;

/** Working replacement for the dialog library's single-choice callback, called on the positive button. */
public interface s {
    boolean a(h dialog, int which);
}
