/* Small working replacement for the HTTP client, written from the project's callers. */
package com.b.a.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The HTTP client's settings (timeout b in ms, default headers c_3, whether urls get their spaces
 * encoded e_3) and the pool d of daemon threads that every client shares.
 */
public final class a_2 {
    public static final ExecutorService d = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "http-request");
            thread.setDaemon(true);
            return thread;
        }
    });

    public boolean e_3 = true;
    public int b = 10000;
    public Map<String, String> c_3 = new HashMap<>();

    /** The url trimmed, with spaces encoded when asked. */
    public static String a(boolean encode, String url) {
        String trimmed = url.trim();
        return encode ? trimmed.replace(" ", "%20") : trimmed;
    }
}
