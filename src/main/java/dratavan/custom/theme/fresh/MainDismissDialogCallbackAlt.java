package dratavan.custom.theme.fresh;

/**
 * Same behaviour as MainDismissDialogCallback: onPositive dismisses the dialog it is given.
 */
final class MainDismissDialogCallbackAlt extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final MainActivity activity;

    MainDismissDialogCallbackAlt(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
    }
}
