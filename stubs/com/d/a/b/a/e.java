/* Small working replacement for the image loader's scaling choice, written from the project's callers. */
package com.d.a.b.a;

/** How a decoded image is scaled; the project sets only a, and the loader always samples to the target. */
public enum e {
    a
}
