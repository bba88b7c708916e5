/* Small working replacement for the image loader's queue order constant, written from the project's callers. */
package com.d.a.b.a;

/** Task queue orders for com.d.a.b.a_2: a runs the newest queued load first. */
public final class h {
    public static final int a = 1;

    private h() {
    }
}
