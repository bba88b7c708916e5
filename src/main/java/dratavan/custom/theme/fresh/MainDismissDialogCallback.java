/*
 * Positive-button callback that keeps a MainActivity reference, but its handler uses only the
 * dialog it is given.
 */
package dratavan.custom.theme.fresh;

/**
 * onPositive only dismisses the dialog it is given.
 */
final class MainDismissDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final MainActivity activity;

    MainDismissDialogCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
    }
}
