/*
 * Hashes a string with MD5 and renders each of the 16 digest bytes as two hex digits, giving 32
 * characters.
 */
package com.evvemex.smdroid.utils;

import java.security.MessageDigest;

/**
 * MD5 of a string as lower-case hex; a null charset uses the platform default.
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = charsetname == null || charsetname.isEmpty()
                    ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                // Masking with 0xff keeps negative bytes from being sign-extended, so byte -1
                // prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
