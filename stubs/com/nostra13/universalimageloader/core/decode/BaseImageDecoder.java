/* Small working replacement for the image loader's decoder, written from the project's callers. */
package com.nostra13.universalimageloader.core.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a file with BitmapFactory, sampled down while it still covers the target size. */
public class BaseImageDecoder {
    private final boolean writeLogs;

    public BaseImageDecoder(boolean writeLogs) {
        this.writeLogs = writeLogs;
    }

    /** The decoded bitmap, or null if the file is not an image. */
    public Bitmap decode(File file, int targetWidth, int targetHeight, Bitmap.Config config) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= targetWidth && options.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        if (writeLogs) {
            Log.d("ImageLoad", "decode " + file + " " + options.outWidth + "x" + options.outHeight + " / " + sample);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return decode(file, options);
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
