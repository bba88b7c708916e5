/* Small working replacement for the HTTP client's request task, written from the project's callers. */
package com.b.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/** Runs one request with HttpURLConnection and hands the outcome to its handler; never throws. */
public final class f implements Runnable {
    private final int timeout;
    private final Map<String, String> headers;
    private final a.a.a.a.b.c.k request;
    private final v handler;

    public f(int timeout, Map<String, String> headers, a.a.a.a.b.c.k request, v handler) {
        this.timeout = timeout;
        this.headers = headers;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) request.j().toURL().openConnection();
            try {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                for (Map.Entry<String, String> header : request.e().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                byte[] body = null;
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
                handler.a(status, body, null);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException ex) {
            handler.a(0, null, ex);
        }
    }
}
