/* Small working replacement for the HTTP client's JSON response handler, written from the project's callers. */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Parses a response body as a JSON object on the worker thread, then on the main thread calls
 * a(JSONObject), or a(int status) and a(Throwable) when the request or the parse failed.
 */
public class k implements v {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void a(Map<String, String> requestHeaders) {
    }

    @Override
    public void a(URI requestUri) {
    }

    public void a(JSONObject response) {
    }

    public void a(int status) {
    }

    public void a(Throwable error) {
    }

    @Override
    public final void a(final int status, byte[] body, Throwable error) {
        Object parsed = null;
        if (error == null && status / 100 != 2) {
            error = new IOException("HTTP status " + status);
        }
        if (error == null) {
            try {
                parsed = new JSONTokener(new String(body, "UTF-8")).nextValue();
                if (!(parsed instanceof JSONObject)) {
                    error = new JSONException("response is not a JSON object");
                }
            } catch (Exception ex) {
                error = ex;
            }
        }
        final Object response = parsed;
        final Throwable failure = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    a((JSONObject) response);
                } else {
                    a(status);
                    a(failure);
                }
            }
        });
    }
}
