/* Small working replacement for the image loader's listener, written from the project's callers. */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Told when a load starts (on the caller's thread), fails or completes (on the main thread). */
public interface ImageLoadingListener {
    void onLoadingStarted(String uri);

    void onLoadingFailed(FailReason reason);

    void onLoadingComplete(View view, Bitmap bitmap);
}
