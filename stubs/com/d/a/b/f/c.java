/* Small working replacement for the image loader's listener base, written from the project's callers. */
package com.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** A listener that ignores every event; subclasses override the ones they need. */
public class c implements ImageLoadingListener {
    @Override
    public void a(String uri) {
    }

    @Override
    public void a(com.d.a.b.a.b_2 reason) {
    }

    @Override
    public void a(View view, Bitmap bitmap) {
    }
}
