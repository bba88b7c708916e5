/*
 * Runs one license check for each checkAccess call. A random nonce and the package name go to
 * LicensingService on a new thread, and the answer is turned into a LicensePolicy code. That code
 * is posted to the main looper, where the policy stores it and is then asked whether access is
 * allowed. Since allowAccess reads the stored answer, the callback follows the answer just stored.
 * onDestroy sets a flag and clears queued posts so that no callback runs afterwards.
 */
package dratavan.custom.theme.fresh.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.licensing.LicensingService;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks the store's licensing service about this app on a background thread, lets the policy
 * decide, and reports to the callback on the main thread. A LICENSED answer counts only when it
 * is signed for this check and the app's public key verifies the signature.
 */
public final class LicenseChecker {

    private final LicensePolicy policy;
    private final String packageName;
    // Null when base64Key is not an RSA public key (the placeholder is none): nothing verifies.
    private final PublicKey publicKey;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called
     * checkAccess.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside the posted runnable, on the main thread.
     */
    private boolean released;

    public LicenseChecker(Context context, LicensePolicy policy, String base64Key) {
        this.policy = policy;
        this.packageName = context.getPackageName();
        // Decoded once here instead of on every check.
        this.publicKey = decodeKey(base64Key);
    }

    private static PublicKey decodeKey(String base64Key) {
        try {
            // Expects a Base64 X.509 public key. Any failure yields null, and then every LICENSED
            // answer counts as NOT_LICENSED.
            return KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)));
        } catch (Exception e) {
            return null;
        }
    }

    public void checkAccess(final LicenseCallback callback) {
        // A fresh nonce for each call: the signed data must carry it, so an answer signed for an
        // earlier check fails to verify.
        final long nonce = new SecureRandom().nextLong();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The service call and the signature check both run on this thread, keeping them
                // off the main thread.
                final int reason = decide(LicensingService.checkLicense(nonce, packageName), nonce);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Needed besides removeCallbacksAndMessages: the worker thread may still
                        // post after onDestroy, and clearing the queue removes only posts already
                        // queued.
                        if (released) {
                            return;
                        }
                        // Storing must come first, because allowAccess reads the stored value
                        // back.
                        policy.processServerResponse(reason);
                        if (policy.allowAccess()) {
                            callback.onLicensed(reason);
                        } else {
                            callback.onLicenseFailed(reason);
                        }
                    }
                });
            }
        }, "LicenseChecker").start();
    }

    /**
     * Results that arrive after this are dropped.
     */
    public void onDestroy() {
        released = true;
        // A null token removes every pending runnable of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private int decide(LicensingService.Answer answer, long nonce) {
        // Any response code other than the two known ones maps to RETRY, which allowAccess treats
        // as no access.
        switch (answer.responseCode) {
            case LicensingService.LICENSED:
                return verified(answer, nonce) ? LicensePolicy.LICENSED : LicensePolicy.NOT_LICENSED;
            case LicensingService.NOT_LICENSED:
                return LicensePolicy.NOT_LICENSED;
            default:
                return LicensePolicy.RETRY;
        }
    }

    private boolean verified(LicensingService.Answer answer, long nonce) {
        // The signed data must begin with the LICENSED code, this check's nonce and the package
        // name, joined and ended by "|". With nonce 42 the prefix is the code, then "|42|", then
        // the package name and "|".
        if (publicKey == null || answer.signedData == null || answer.signature == null
                || !answer.signedData.startsWith(
                        LicensingService.LICENSED + "|" + nonce + "|" + packageName + "|")) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(answer.signedData.getBytes(Charset.forName("UTF-8")));
            // The signature arrives as Base64 and is checked over the UTF-8 bytes of the signed
            // data.
            return signature.verify(Base64.decode(answer.signature, Base64.DEFAULT));
        } catch (Exception e) {
            // A bad Base64 signature or a missing algorithm counts as unverified rather than
            // failing the check.
            return false;
        }
    }
}
