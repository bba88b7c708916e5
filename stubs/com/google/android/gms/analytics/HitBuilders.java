package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics hit builders. */
public final class HitBuilders {
    private HitBuilders() {
    }

    /** Collects an event's fields into a hit map. */
    public static final class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder(String category, String action) {
            hit.put("&t", "event");
            hit.put("&ec", category);
            hit.put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        /** The hit. */
        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
