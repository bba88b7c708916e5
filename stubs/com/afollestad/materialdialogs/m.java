package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Working replacement for the dialog library's builder: collects the settings, d() builds an h. */
public class m {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positive;
    private CharSequence negative;
    private CharSequence[] items;
    private int selected;
    private s choiceCallback;
    private n callback;
    private int layout;
    private int theme = ae.a;
    private boolean cancelable = true;
    private boolean autoDismiss = true;

    public m(Context context) {
        this.context = context;
    }

    /** Title. */
    public m a(int title) {
        return a(context.getString(title));
    }

    public m a(String title) {
        this.title = title;
        return this;
    }

    /** Single-choice list items. */
    public m a(String[] items) {
        this.items = items;
        return this;
    }

    public m a(n callback) {
        this.callback = callback;
        return this;
    }

    /** Preselected index and the callback told the checked index on the positive button. */
    public m a(int selected, s callback) {
        this.selected = selected;
        this.choiceCallback = callback;
        return this;
    }

    /** Not cancelable by back or outside touch. */
    public m b() {
        cancelable = false;
        return this;
    }

    /** Content text. */
    public m b(int content) {
        return b(context.getString(content));
    }

    public m b(String content) {
        this.content = content;
        return this;
    }

    /** The buttons do not dismiss the dialog; the callback does. */
    public m c() {
        autoDismiss = false;
        return this;
    }

    /** Positive button text. */
    public m c(int text) {
        return c(context.getString(text));
    }

    public m c(String text) {
        positive = text;
        return this;
    }

    /** Negative button text. */
    public m d(int text) {
        return d(context.getString(text));
    }

    public m d(String text) {
        negative = text;
        return this;
    }

    /** Custom view layout, inflated by d(). */
    public m e(int layout) {
        this.layout = layout;
        return this;
    }

    /** ae.a light, ae.b dark. */
    public m f(int theme) {
        this.theme = theme;
        return this;
    }

    /** Builds the dialog (not shown). */
    public h d() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == ae.b
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert);
        if (title != null) builder.setTitle(title);
        // The framework hides the list when there is a message, so empty content is left out.
        if (content != null && content.length() > 0) builder.setMessage(content);
        if (items != null) builder.setSingleChoiceItems(items, selected, null);
        View view = null;
        if (layout != 0) {
            view = LayoutInflater.from(builder.getContext()).inflate(layout, null);
            builder.setView(view);
        }
        if (positive != null) builder.setPositiveButton(positive, null);
        if (negative != null) builder.setNegativeButton(negative, null);
        builder.setCancelable(cancelable);
        return new h(builder.create(), view, callback, choiceCallback, autoDismiss);
    }
}
