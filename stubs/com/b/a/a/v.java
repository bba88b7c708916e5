/* Small working replacement for the HTTP client's response handler type, written from the project's callers. */
package com.b.a.a;

import java.net.URI;
import java.util.Map;

/** Receives a request's outcome; a(int, byte[], Throwable) is called on the worker thread. */
public interface v {
    /** Whether the handler must run on the calling thread (then the client refuses it). */
    boolean a();

    /** Whether the handler runs on the worker thread. */
    boolean b();

    void a(Map<String, String> requestHeaders);

    void a(URI requestUri);

    /** The status and body, or status 0 and the error when the request failed. */
    void a(int status, byte[] body, Throwable error);
}
