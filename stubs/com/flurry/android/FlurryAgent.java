// Stand-in for the Flurry analytics SDK (not served by any registry): keeps what the app gives it, the
// key it was started with, the user id, the user properties and the events, for the session to read.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    public enum FlurryEventRecordStatus { kFlurryEventRecorded, kFlurryEventFailed }

    /** One logged event: its name and its parameters (empty when none were given). */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = Collections.unmodifiableMap(new HashMap<>(params));
        }
    }

    static String apiKey;
    static String userId;
    static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static List<Event> getEvents() {
        return events;
    }

    public static String getUserId() {
        return userId;
    }

    public static FlurryEventRecordStatus logEvent(String eventId) {
        return logEvent(eventId, Collections.emptyMap());
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> params) {
        if (apiKey == null) return FlurryEventRecordStatus.kFlurryEventFailed;
        events.add(new Event(eventId, params));
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static final class Builder {
        /**
         * Only the key is kept and the context is ignored, unlike Flurry, which starts the agent
         * here.
         */
        public void build(Context context, String key) {
            apiKey = key;
        }
    }

    public static final class UserProperties {
        static final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());

        public static Map<String, String> getValues() {
            return values;
        }

        public static void add(String name, String value) {
            values.put(name, value);
        }

        public static void remove(String name) {
            values.remove(name);
        }
    }
}
