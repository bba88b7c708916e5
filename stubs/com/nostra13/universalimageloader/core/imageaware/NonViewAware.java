/* Small working replacement for the image loader's view-less target, written from the project's callers. */
package com.nostra13.universalimageloader.core.imageaware;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/** A load with no view: the bitmap only reaches the listener, decoded for the given size. */
public final class NonViewAware implements ImageAware {
    private final ImageSize size;

    public NonViewAware(String uri, ImageSize size, ViewScaleType scaleType) {
        this.size = size;
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }
}
