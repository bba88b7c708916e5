package io.fabric.sdk.android;

/** Stand-in for the crash-reporting service: its logger settings (unused). */
public class DefaultLogger {
    public DefaultLogger() {
    }

    public DefaultLogger(int level) {
    }
}
