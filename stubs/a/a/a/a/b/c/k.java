/* Small working replacement for the HTTP client's request type, written from the project's callers. */
package a.a.a.a.b.c;

import java.net.URI;
import java.util.Map;

/** An HTTP request: its headers and its URI. */
public abstract class k {
    public abstract Map<String, String> e();

    public abstract URI j();
}
