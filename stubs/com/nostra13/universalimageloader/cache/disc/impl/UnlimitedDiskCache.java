/* Small working replacement for the image loader's disk cache, written from the project's callers. */
package com.nostra13.universalimageloader.cache.disc.impl;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps one file per image uri in a folder; a download counts as cached only once complete. */
public final class UnlimitedDiskCache {
    private final File dir;
    private final FileNameGenerator names;

    public UnlimitedDiskCache(File dir) {
        this(dir, new Md5FileNameGenerator());
    }

    public UnlimitedDiskCache(File dir, FileNameGenerator names) {
        this.dir = dir;
        this.names = names;
    }

    /** The cached file for the uri, or null. */
    public File get(String uri) {
        File file = new File(dir, names.generate(uri));
        return file.exists() ? file : null;
    }

    /** Deletes every cached file. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Saves the stream under the uri, reporting the bytes written so far (on this thread). */
    public void save(String uri, InputStream in, int total, ImageLoadingProgressListener progress) throws IOException {
        dir.mkdirs();
        File file = new File(dir, names.generate(uri));
        File tmp = new File(dir, file.getName() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int done = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (progress != null) {
                    progress.onProgressUpdate(done, total);
                }
            }
        } finally {
            out.close();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot move " + tmp + " to " + file);
        }
    }
}
