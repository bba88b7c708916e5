/* Small working replacement for the HTTP client's request type, written from the project's callers. */
package cz.msebera.android.httpclient.client.methods;

import java.net.URI;
import java.util.Map;

/** An HTTP request: its headers and its URI. */
public abstract class HttpUriRequest {
    public abstract Map<String, String> getAllHeaders();

    public abstract URI getURI();
}
