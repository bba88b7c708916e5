/* Small working replacement for the HTTP client's JSON response handler, written from the project's callers. */
package com.loopj.android.http;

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
 * onSuccess(JSONObject), or onFailure(int status) and onFailure(Throwable) when the request or the
 * parse failed.
 */
public class JsonHttpResponseHandler implements ResponseHandlerInterface {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public boolean getUsePoolThread() {
        return false;
    }

    @Override
    public void setRequestHeaders(Map<String, String> requestHeaders) {
    }

    @Override
    public void setRequestURI(URI requestUri) {
    }

    public void onSuccess(JSONObject response) {
    }

    public void onFailure(int status) {
    }

    public void onFailure(Throwable error) {
    }

    @Override
    public final void sendResponseMessage(final int status, byte[] body, Throwable error) {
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
                    onSuccess((JSONObject) response);
                } else {
                    onFailure(status);
                    onFailure(failure);
                }
            }
        });
    }
}
