/* Small working replacement for the HTTP client's request handle, written from the project's callers. */
package com.loopj.android.http;

/** A handle on a submitted request; the project discards it, so it offers nothing. */
public final class RequestHandle {
    public RequestHandle(AsyncHttpRequest task) {
    }
}
