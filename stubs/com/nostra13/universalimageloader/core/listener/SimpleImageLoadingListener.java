/* Small working replacement for the image loader's listener base, written from the project's callers. */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** A listener that ignores every event; subclasses override the ones they need. */
public class SimpleImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String uri) {
    }

    @Override
    public void onLoadingFailed(FailReason reason) {
    }

    @Override
    public void onLoadingComplete(View view, Bitmap bitmap) {
    }
}
