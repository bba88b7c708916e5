/* Small working replacement for the image loader's hashed file names, written from the project's callers. */
package com.nostra13.universalimageloader.cache.disc.naming;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names a cached file by the MD5 of its uri, in hex. */
public class Md5FileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes());
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
