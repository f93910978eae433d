/*
 * Encrypts a string's UTF-8 bytes with AES and returns the cipher bytes as single-line Base64.
 */
package com.evvemex.smdroid.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the app's 16-byte key; the cipher text goes out as Base64.
 */
public class AES {

    private static final String KEY = "smdroidAesKey123";

    public static String Encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used directly as the AES key, so their length must be 16, 24
        // or 32 bytes or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
