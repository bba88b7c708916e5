package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics tracker: keeps the set fields and logs each hit instead of sending it. */
public final class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    /** Sets a field sent with every later hit. */
    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** Sends (logs) a hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        Log.d("Analytics", "hit " + all);
    }
}
