package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/** Working replacement for the dialog library's dialog: wraps a framework AlertDialog built by Builder. */
public class MaterialDialog {
    final AlertDialog dialog;
    final View view;
    final ButtonCallback callback;
    final ListCallbackSingleChoice choiceCallback;
    final boolean autoDismiss;

    MaterialDialog(AlertDialog dialog, View view, ButtonCallback callback, ListCallbackSingleChoice choiceCallback,
                   boolean autoDismiss) {
        this.dialog = dialog;
        this.view = view;
        this.callback = callback;
        this.choiceCallback = choiceCallback;
        this.autoDismiss = autoDismiss;
    }

    /** The custom view inflated from Builder.customView(layout), or null. */
    public View getCustomView() {
        return view;
    }

    public void show() {
        dialog.show();
        // The buttons exist once shown; their own listeners replace the dialog's auto-dismiss.
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onPositive(MaterialDialog.this);
                    if (choiceCallback != null) {
                        choiceCallback.onSelection(MaterialDialog.this, dialog.getListView().getCheckedItemPosition());
                    }
                    if (autoDismiss) dismiss();
                }
            });
        }
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onNegative(MaterialDialog.this);
                    if (autoDismiss) dismiss();
                }
            });
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Button callback; subclasses override one or both. */
    public abstract static class ButtonCallback {
        /** The positive button was pressed. */
        public void onPositive(MaterialDialog dialog) {
        }

        /** The negative button was pressed. */
        public void onNegative(MaterialDialog dialog) {
        }
    }

    /** Single-choice callback, called on the positive button. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, int which);
    }

    /** Collects the settings; build() makes the dialog. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positive;
        private CharSequence negative;
        private CharSequence[] items;
        private int selected;
        private ListCallbackSingleChoice choiceCallback;
        private ButtonCallback callback;
        private int layout;
        private int theme = Theme.LIGHT;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            return title(context.getString(title));
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Single-choice list items. */
        public Builder items(String[] items) {
            this.items = items;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Preselected index and the callback told the checked index on the positive button. */
        public Builder itemsCallbackSingleChoice(int selected, ListCallbackSingleChoice callback) {
            this.selected = selected;
            this.choiceCallback = callback;
            return this;
        }

        /** Whether back or an outside touch closes the dialog. */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder content(int content) {
            return content(context.getString(content));
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /** Whether the buttons dismiss the dialog; when not, the callback does. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder positiveText(int text) {
            return positiveText(context.getString(text));
        }

        public Builder positiveText(String text) {
            positive = text;
            return this;
        }

        public Builder negativeText(int text) {
            return negativeText(context.getString(text));
        }

        public Builder negativeText(String text) {
            negative = text;
            return this;
        }

        /** Custom view layout, inflated by build(). */
        public Builder customView(int layout) {
            this.layout = layout;
            return this;
        }

        /** Theme.LIGHT or Theme.DARK. */
        public Builder theme(int theme) {
            this.theme = theme;
            return this;
        }

        /** Builds the dialog (not shown). */
        public MaterialDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == Theme.DARK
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
            return new MaterialDialog(builder.create(), view, callback, choiceCallback, autoDismiss);
        }
    }
}
