/* Small working replacement for the image loader's downloader, written from the project's callers. */
package com.d.a.b.d;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens image urls over HttpURLConnection. */
public class a_2 {
    public a_2(Context context) {
    }

    /** The body of a GET of the url; extra is not used. */
    public InputStream a(String uri, Object extra) throws IOException {
        return a(uri).getInputStream();
    }

    /** A connection for a GET of the url, not yet connected. */
    public HttpURLConnection a(String uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        return connection;
    }
}
