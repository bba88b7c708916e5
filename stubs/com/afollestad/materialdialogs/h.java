package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Working replacement for the dialog library's dialog: wraps a framework AlertDialog built by m. */
public class h {
    final AlertDialog dialog;
    final View view;
    final n callback;
    final s choiceCallback;
    final boolean autoDismiss;

    h(AlertDialog dialog, View view, n callback, s choiceCallback, boolean autoDismiss) {
        this.dialog = dialog;
        this.view = view;
        this.callback = callback;
        this.choiceCallback = choiceCallback;
        this.autoDismiss = autoDismiss;
    }

    /** The custom view inflated from m.e(layout), or null. */
    public View g() {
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
                    if (callback != null) callback.a(h.this);
                    if (choiceCallback != null) {
                        choiceCallback.a(h.this, dialog.getListView().getCheckedItemPosition());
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
                    if (callback != null) callback.b(h.this);
                    if (autoDismiss) dismiss();
                }
            });
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
