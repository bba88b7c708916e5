package dratavan.custom.theme.fresh;

/**
 * Closes the dialog that is passed to b.
 */
final class DismissDialogCallback extends com.afollestad.materialdialogs.n {

    final ApplyButtonClickListener listener;

    DismissDialogCallback(ApplyButtonClickListener applyButtonClickListener) {
        listener = applyButtonClickListener;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        dialog.dismiss();
    }
}
