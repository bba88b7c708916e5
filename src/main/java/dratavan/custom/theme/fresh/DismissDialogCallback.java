/*
 * Negative-button callback for the not-available dialog built in ApplyButtonClickListener; it
 * keeps that listener but acts only on the dialog it is given.
 */
package dratavan.custom.theme.fresh;

/**
 * Closes the dialog that is passed to onNegative.
 */
final class DismissDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final ApplyButtonClickListener listener;

    DismissDialogCallback(ApplyButtonClickListener applyButtonClickListener) {
        listener = applyButtonClickListener;
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
    }
}
