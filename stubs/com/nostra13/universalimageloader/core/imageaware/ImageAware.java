/* Small working replacement for the image loader's load target, written from the project's callers. */
package com.nostra13.universalimageloader.core.imageaware;

import android.view.View;

/** What a load is for: the view that shows it (or null) and the size to decode to (0 if unknown). */
public interface ImageAware {
    View getWrappedView();

    int getWidth();

    int getHeight();
}
