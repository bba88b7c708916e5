/* Small working replacement for the image loader's cache key comparator, written from the project's callers. */
package com.nostra13.universalimageloader.utils;

import java.util.Comparator;

/** Compares memory-cache keys ("uri_WxH") by their uri part only. */
public final class FuzzyKeyComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return uri(first).compareTo(uri(second));
    }

    private static String uri(String key) {
        int end = key.lastIndexOf('_');
        return end < 0 ? key : key.substring(0, end);
    }
}
