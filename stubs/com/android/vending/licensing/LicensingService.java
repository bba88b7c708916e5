package com.android.vending.licensing;

/**
 * A plain stand-in for the store's licensing service. Every check gets the same answer,
 * NOT_LICENSED and unsigned; no setting, test hook or date changes that.
 */
public final class LicensingService {

    public static final int LICENSED = 0x0;
    public static final int NOT_LICENSED = 0x1;

    /**
     * One answer: the response code and, when signed, the signed text
     * ("responseCode|nonce|packageName|...") with its Base64 signature.
     */
    public static final class Answer {
        public final int responseCode;
        public final String signedData;
        public final String signature;

        Answer(int responseCode, String signedData, String signature) {
            this.responseCode = responseCode;
            this.signedData = signedData;
            this.signature = signature;
        }
    }

    private LicensingService() {
    }

    /**
     * Answers the check that packageName makes with nonce: always NOT_LICENSED.
     */
    public static Answer checkLicense(long nonce, String packageName) {
        return new Answer(NOT_LICENSED, null, null);
    }
}
