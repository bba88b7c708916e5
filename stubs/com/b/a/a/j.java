/* Small working replacement for the HTTP client's GET request, written from the project's callers. */
package com.b.a.a;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

/** A GET of a url, with no headers of its own. */
public final class j extends a.a.a.a.b.c.k {
    private final URI uri;

    public j(String url) {
        uri = URI.create(url);
    }

    @Override
    public Map<String, String> e() {
        return Collections.emptyMap();
    }

    @Override
    public URI j() {
        return uri;
    }
}
