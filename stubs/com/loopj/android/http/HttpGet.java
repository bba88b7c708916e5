/* Small working replacement for the HTTP client's GET request, written from the project's callers. */
package com.loopj.android.http;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;

/** A GET of a url, with no headers of its own. */
public final class HttpGet extends HttpUriRequest {
    private final URI uri;

    public HttpGet(String url) {
        uri = URI.create(url);
    }

    @Override
    public Map<String, String> getAllHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public URI getURI() {
        return uri;
    }
}
