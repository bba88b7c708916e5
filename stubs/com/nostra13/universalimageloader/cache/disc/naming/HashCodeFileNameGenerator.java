/* Small working replacement for the image loader's plain file names, written from the project's callers. */
package com.nostra13.universalimageloader.cache.disc.naming;

/** Names a cached file by the hash code of its uri. */
public class HashCodeFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        return String.valueOf(uri.hashCode());
    }
}
