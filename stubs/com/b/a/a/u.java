/* Small working replacement for the HTTP client's request handle, written from the project's callers. */
package com.b.a.a;

/** A handle on a submitted request; the project discards it, so it offers nothing. */
public final class u {
    public u(f task) {
    }
}
