package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics event builder: collects an event's fields into a hit map. */
public final class p {
    private final Map<String, String> hit = new HashMap<>();

    public p(String category, String action) {
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
    }

    /** Label. */
    public p a(String label) {
        hit.put("&el", label);
        return this;
    }

    /** The hit. */
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
