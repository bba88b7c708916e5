/*
 * Calls checkLicense on the activity held by the given LicenseDialogCallback, so the license check
 * starts over.
 */
package dratavan.custom.theme.fresh;

final class LicenseFinishRunnable implements Runnable {

    final LicenseDialogCallback callback;

    LicenseFinishRunnable(LicenseDialogCallback licenseDialogCallback) {
        callback = licenseDialogCallback;
    }

    @Override
    public final void run() {
        callback.activity.checkLicense();
    }
}
