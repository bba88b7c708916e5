package dratavan.custom.theme.fresh;

/**
 * a() only dismisses the dialog it is given.
 */
final class MainDismissDialogCallback extends com.afollestad.materialdialogs.n {

    final MainActivity activity;

    MainDismissDialogCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        dialog.dismiss();
    }
}
