/* Small working replacement for the image loader's cache file naming, written from the project's callers. */
package com.nostra13.universalimageloader.cache.disc.naming;

/** Turns an image uri into a file name. */
public interface FileNameGenerator {
    String generate(String uri);
}
