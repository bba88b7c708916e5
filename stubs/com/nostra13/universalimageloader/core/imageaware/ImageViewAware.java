/* Small working replacement for the image loader's ImageView target, written from the project's callers. */
package com.nostra13.universalimageloader.core.imageaware;

import android.view.View;
import android.widget.ImageView;

/** A load shown in an ImageView, decoded for the view's size once it is laid out. */
public class ImageViewAware implements ImageAware {
    private final ImageView view;

    public ImageViewAware(ImageView view) {
        this.view = view;
    }

    @Override
    public View getWrappedView() {
        return view;
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }
}
