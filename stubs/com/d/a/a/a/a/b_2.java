/* Small working replacement for the image loader's disk cache, written from the project's callers. */
package com.d.a.a.a.a;

import com.d.a.a.a.b.c;
import com.d.a.a.a.b.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps one file per image uri in a folder; a download counts as cached only once complete. */
public final class b_2 {
    private final File dir;
    private final d names;

    public b_2(File dir) {
        this(dir, new c());
    }

    public b_2(File dir, d names) {
        this.dir = dir;
        this.names = names;
    }

    /** The cached file for the uri, or null. */
    public File a(String uri) {
        File file = new File(dir, names.a(uri));
        return file.exists() ? file : null;
    }

    /** Deletes every cached file. */
    public void a() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Saves the stream under the uri, reporting the bytes written so far (on this thread). */
    public void a(String uri, InputStream in, int total, com.d.a.b.f.b_2 progress) throws IOException {
        dir.mkdirs();
        File file = new File(dir, names.a(uri));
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
                    progress.a(done, total);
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
