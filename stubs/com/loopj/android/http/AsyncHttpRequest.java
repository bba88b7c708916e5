/* Small working replacement for the HTTP client's request task, written from the project's callers. */
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;

/** Runs one request with HttpURLConnection and hands the outcome to its handler; never throws. */
public final class AsyncHttpRequest implements Runnable {
    private final int timeout;
    private final Map<String, String> headers;
    private final HttpUriRequest request;
    private final ResponseHandlerInterface handler;

    public AsyncHttpRequest(int timeout, Map<String, String> headers, HttpUriRequest request,
                            ResponseHandlerInterface handler) {
        this.timeout = timeout;
        this.headers = headers;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
            try {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                for (Map.Entry<String, String> header : request.getAllHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                byte[] body = null;
                // Only a 2xx body is read; the library's response handler also reads the body of
                // an error response and passes it to the failure callback.
                if (status / 100 == 2) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        in.close();
                    }
                    body = out.toByteArray();
                }
                handler.sendResponseMessage(status, body, null);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException ex) {
            // A failure is reported at once; the library's request first retries failed attempts
            // through its client's retry handler.
            handler.sendResponseMessage(0, null, ex);
        }
    }
}
