package com.afollestad.materialdialogs;

/** Working replacement for the dialog library's button callback; subclasses override one or both. */
public abstract class n {
    /** The positive button was pressed. */
    public void a(h dialog) {
    }

    /** The negative button was pressed. */
    public void b(h dialog) {
    }
}
