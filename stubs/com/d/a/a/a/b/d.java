/* Small working replacement for the image loader's cache file naming, written from the project's callers. */
package com.d.a.a.a.b;

/** Turns an image uri into a file name. */
public interface d {
    String a(String uri);
}
