/* Small working replacement for the image loader's queue order constant, written from the project's callers. */
package com.nostra13.universalimageloader.core.assist;

/** Task queue orders for DefaultConfigurationFactory: LIFO runs the newest queued load first. */
public final class QueueProcessingType {
    public static final int LIFO = 1;

    private QueueProcessingType() {
    }
}
