/*
 * Button callback for the icon preview dialog in IconsGridFragment, where the positive Close
 * button dismisses the dialog.
 */
package dratavan.custom.theme.fresh.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

final class IconsGridDialogCallback extends MaterialDialog.ButtonCallback {

    final IconsGridFragment gridFragment;

    IconsGridDialogCallback(IconsGridFragment gridFragment) {
        this.gridFragment = gridFragment;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }

}
