/* Small working replacement for the image loader's target size, written from the project's callers. */
package com.nostra13.universalimageloader.core.assist;

/** A width and height in pixels. */
public final class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
