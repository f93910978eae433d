/*
 * A Glide cache key made of a string id and a signature key. Equality and hashCode both use the
 * two parts. updateDiskCacheKey feeds the id's bytes and then the signature into the digest, so
 * the same pair always yields the same digest input. Both parts must be non-null, or these methods
 * throw.
 */
package com.evvemex.smdroid.components.my.adapter;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Glide 3's disk-cache key of an original (source) download: the model id plus its signature.
 * Glide's own class is package-private.
 */
public class OriginalKey implements Key {

    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OriginalKey that = (OriginalKey) o;
        return id.equals(that.id) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Example: an id hash of 10 and a signature hash of 3 give 31 * 10 + 3 = 313; larger
        // values simply wrap on int overflow.
        return 31 * id.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(id.getBytes(STRING_CHARSET_NAME));
        // The id-then-signature order is part of the key; swapping it would produce different
        // digests for the same pair.
        signature.updateDiskCacheKey(messageDigest);
    }
}
