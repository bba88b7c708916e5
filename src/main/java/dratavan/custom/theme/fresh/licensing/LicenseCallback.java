package dratavan.custom.theme.fresh.licensing;

/**
 * Receives the result of LicenseChecker.checkAccess on the main thread. The reasons are the
 * LicensePolicy codes.
 */
public interface LicenseCallback {

    void onLicensed(int reason);

    void onLicenseFailed(int reason);

    void onLicenseError(int errorCode);
}
