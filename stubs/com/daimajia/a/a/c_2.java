package com.daimajia.a.a;

/** Working replacement for the animation library's entry point. */
public final class c_2 {
    public static d_2 a(b_2 technique) {
        return new d_2(technique);
    }
}
