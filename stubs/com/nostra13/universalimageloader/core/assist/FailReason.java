/* Small working replacement for the image loader's failure reason, written from the project's callers. */
package com.nostra13.universalimageloader.core.assist;

/** Why a load failed: its kind, and the exception behind it (or null). */
public class FailReason {
    /** Kinds of failure. */
    public enum FailType {
        IO_ERROR, DECODING_ERROR, UNKNOWN
    }

    public final FailType type;
    public final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }
}
