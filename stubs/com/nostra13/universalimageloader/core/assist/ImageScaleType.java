/* Small working replacement for the image loader's scaling choice, written from the project's callers. */
package com.nostra13.universalimageloader.core.assist;

/** How a decoded image is scaled; the loader always samples down by powers of 2 to the target. */
public enum ImageScaleType {
    IN_SAMPLE_POWER_OF_2
}
