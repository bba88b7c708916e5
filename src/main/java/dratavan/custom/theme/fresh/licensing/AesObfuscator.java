package dratavan.custom.theme.fresh.licensing;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscates stored values with AES. The key comes from the salt, the package name and the device
 * id, so a value read back on another device or by another app does not decode.
 */
public final class AesObfuscator {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    // Marks a value this obfuscator wrote, so a foreign or altered value is refused.
    private static final String HEADER = "dratavan.custom.theme.fresh.licensing.AesObfuscator-1|";

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AesObfuscator(byte[] salt, String packageName, String deviceId) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // 256 bits of key, then 128 bits of IV.
            byte[] bytes = factory.generateSecret(new PBEKeySpec(
                    (packageName + deviceId).toCharArray(), salt, 1024, 384)).getEncoded();
            key = new SecretKeySpec(bytes, 0, 32, "AES");
            iv = new IvParameterSpec(bytes, 32, 16);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public String obfuscate(String original) {
        if (original == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE)
                    .doFinal((HEADER + original).getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    /**
     * The original value, or null when obfuscated is null or was not written by this obfuscator.
     */
    public String unobfuscate(String obfuscated) {
        if (obfuscated == null) {
            return null;
        }
        try {
            String result = new String(cipher(Cipher.DECRYPT_MODE)
                    .doFinal(Base64.decode(obfuscated, Base64.DEFAULT)), UTF8);
            return result.startsWith(HEADER) ? result.substring(HEADER.length()) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}
