package dratavan.custom.theme.fresh;

/**
 * Same behaviour as MainDismissDialogCallback: a() dismisses the dialog it is given.
 */
final class MainDismissDialogCallbackAlt extends com.afollestad.materialdialogs.n {

    final MainActivity activity;

    MainDismissDialogCallbackAlt(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        dialog.dismiss();
    }
}
