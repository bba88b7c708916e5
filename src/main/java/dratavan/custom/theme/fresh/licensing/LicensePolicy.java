package dratavan.custom.theme.fresh.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last licence answer, obfuscated, in SharedPreferences and decides from it: access is
 * allowed only after a LICENSED answer.
 */
public final class LicensePolicy {

    public static final int LICENSED = 256;
    public static final int NOT_LICENSED = 561;
    public static final int RETRY = 291;

    private static final String KEY = "last_response";

    private final SharedPreferences prefs;
    private final AesObfuscator obfuscator;

    public LicensePolicy(Context context, AesObfuscator obfuscator) {
        this.prefs = context.getSharedPreferences("license_policy", Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    /**
     * Stores the answer of one check: LICENSED, NOT_LICENSED or RETRY.
     */
    void processServerResponse(int response) {
        prefs.edit().putString(KEY, obfuscator.obfuscate(Integer.toString(response))).apply();
    }

    /**
     * The last stored answer; RETRY when none is stored or it does not decode.
     */
    int getLastResponse() {
        String value = obfuscator.unobfuscate(prefs.getString(KEY, null));
        try {
            return value == null ? RETRY : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return RETRY;
        }
    }

    boolean allowAccess() {
        return getLastResponse() == LICENSED;
    }
}
