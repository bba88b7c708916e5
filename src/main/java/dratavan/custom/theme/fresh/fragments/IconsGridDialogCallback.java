package dratavan.custom.theme.fresh.fragments;

import com.afollestad.materialdialogs.n;

/**
 * Callback for the icon details dialog; its handler only dismisses it.
 */
final class IconsGridDialogCallback extends n {

    final IconsGridFragment gridFragment;

    IconsGridDialogCallback(IconsGridFragment gridFragment) {
        this.gridFragment = gridFragment;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        dialog.dismiss();
    }

}
