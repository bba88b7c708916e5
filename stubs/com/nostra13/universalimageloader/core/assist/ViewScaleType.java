/* Small working replacement for the image loader's scale type, written from the project's callers. */
package com.nostra13.universalimageloader.core.assist;

/** How the image fills its target; the loader always decodes to cover the target size. */
public enum ViewScaleType {
    CROP
}
