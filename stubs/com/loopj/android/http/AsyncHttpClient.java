/* Small working replacement for the HTTP client, written from the project's callers. */
package com.loopj.android.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The HTTP client's settings (timeout in ms, default headers, whether urls get their spaces
 * encoded) and the pool of daemon threads that every client shares.
 */
public final class AsyncHttpClient {
    public static final ExecutorService threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "http-request");
            thread.setDaemon(true);
            return thread;
        }
    });

    public boolean isUrlEncodingEnabled = true;
    public int timeout = 10000;
    public Map<String, String> clientHeaderMap = new HashMap<>();

    /** The url trimmed, with spaces encoded when asked. */
    public static String getUrlWithQueryString(boolean encode, String url) {
        String trimmed = url.trim();
        return encode ? trimmed.replace(" ", "%20") : trimmed;
    }
}
