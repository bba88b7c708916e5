/* Small working replacement for the image loader's downloader, written from the project's callers. */
package com.nostra13.universalimageloader.core.download;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens image urls over HttpURLConnection. */
public class BaseImageDownloader {
    public BaseImageDownloader(Context context) {
    }

    /** The body of a GET of the url; extra is not used. */
    public InputStream getStream(String uri, Object extra) throws IOException {
        return createConnection(uri).getInputStream();
    }

    /** A connection for a GET of the url, not yet connected. */
    public HttpURLConnection createConnection(String uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        return connection;
    }
}
