/* Small working replacement for the HTTP client's response handler type, written from the project's callers. */
package com.loopj.android.http;

import java.net.URI;
import java.util.Map;

/** Receives a request's outcome; sendResponseMessage is called on the worker thread. */
public interface ResponseHandlerInterface {
    /** Whether the handler must run on the calling thread (then the client refuses it). */
    boolean getUseSynchronousMode();

    /** Whether the handler runs on the worker thread. */
    boolean getUsePoolThread();

    void setRequestHeaders(Map<String, String> requestHeaders);

    void setRequestURI(URI requestUri);

    /** The status and body, or status 0 and the error when the request failed. */
    void sendResponseMessage(int status, byte[] body, Throwable error);
}
