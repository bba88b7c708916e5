/* Small working replacement for the image loader's plain file names, written from the project's callers. */
package com.d.a.a.a.b;

/** Names a cached file by the hash code of its uri. */
public class b_2 implements d {
    @Override
    public String a(String uri) {
        return String.valueOf(uri.hashCode());
    }
}
