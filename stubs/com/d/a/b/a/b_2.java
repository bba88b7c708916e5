/* Small working replacement for the image loader's failure reason, written from the project's callers. */
package com.d.a.b.a;

/** Why a load failed: the kind in a, and the exception behind it (or null). */
public class b_2 {
    /** Kinds of failure. */
    public enum FailType {
        IO_ERROR, DECODING_ERROR, UNKNOWN
    }

    public final FailType a;
    public final Throwable cause;

    public b_2(FailType type, Throwable cause) {
        this.a = type;
        this.cause = cause;
    }
}
