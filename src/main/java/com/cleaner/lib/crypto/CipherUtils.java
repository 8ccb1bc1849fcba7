package com.cleaner.lib.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The response cipher: AES/ECB/PKCS5Padding under the first 16 bytes of the key text (zero-padded),
 * the cipher text written as lower-case hex.
 */
public class CipherUtils {

    /**
     * Returns the plain text, or "" when the text is not hex or does not decrypt under the key.
     */
    public static String decrypt(String hex, String key) {
        try {
            // An odd-length string drops its last character. "abc" gives the single byte 0xab.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                // A pair that is not hex throws NumberFormatException, which ends in "".
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure returns "", including null input, bad padding and a wrong key. A
            // caller cannot tell this apart from an empty plain text.
            return "";
        }
    }

    /** AES/ECB/PKCS5Padding in the given mode under the first 16 bytes of the key text (zero-padded). */
    public static Cipher aes(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are cut or zero-padded to 16 bytes, so this is always AES-128.
        // "abc" becomes 3 bytes plus 13 zero bytes. Only the first 16 bytes of a longer key count.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher;
    }
}
