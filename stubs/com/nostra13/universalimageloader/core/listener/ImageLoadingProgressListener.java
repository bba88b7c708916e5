/* Small working replacement for the image loader's progress listener, written from the project's callers. */
package com.nostra13.universalimageloader.core.listener;

/** Told on the main thread how many bytes of a download have arrived, of a known total. */
public interface ImageLoadingProgressListener {
    void onProgressUpdate(int current, int total);
}
