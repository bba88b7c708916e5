package io.fabric.sdk.android;

/** Stand-in for the crash-reporting service: a kit (one reporting module). */
public abstract class Kit {
}
