package com.zenreren.adsdk.utils.crypt;

import android.util.Base64;

import com.cleaner.lib.crypto.CipherUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * The report encoding: AES/ECB/PKCS5Padding under the key's first 16 UTF-8 bytes, as Base64 text.
 */
public class XzCryptAES {

    public static String encodeData(String data, String key) {
        try {
            // The data is UTF-8 encoded before encryption; NO_WRAP keeps the Base64 text on one
            // line.
            return Base64.encodeToString(CipherUtils.aes(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns an empty string, not an exception.
            return "";
        }
    }
}
