package com.evvemex.smdroid.components.my.adapter;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * The file name Glide 3's disk cache gives a key: the hex SHA-256 of the key's digest input.
 * Glide's own class is package-private.
 */
public class SafeKeyGenerator {

    public String getSafeKey(Key key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(messageDigest);
            return Util.sha256BytesToHex(messageDigest.digest());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
