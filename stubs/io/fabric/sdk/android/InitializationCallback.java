package io.fabric.sdk.android;

/** Stand-in for the crash-reporting service: its default init callback (unused). */
public class InitializationCallback {
    public static final InitializationCallback EMPTY = new InitializationCallback();
}
