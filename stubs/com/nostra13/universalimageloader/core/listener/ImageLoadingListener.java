/* Small working replacement for the image loader's listener, written from the project's callers. */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

/** Told when a load starts (on the caller's thread), fails or completes (on the main thread). */
public interface ImageLoadingListener {
    void a(String uri);

    void a(com.d.a.b.a.b_2 reason);

    void a(View view, Bitmap bitmap);
}
