// Stand-in for play-services-measurement internals (not served): the upload message the EventBuilder fills.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are kept by name; unset numbers read as 0 and unset text as "". The static methods are the
 * message's setters, clearers and adders, each taking the message first.
 */
public final class EventMessage extends MessageLiteBuilder.Message {
    /** The number of the message's first field. */
    public static final int FIRST_FIELD_NUMBER = 1;
    private static final EventMessage DEFAULT_INSTANCE = new EventMessage();

    final Map<String, Object> fields = new HashMap<>();

    public static EventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLiteBuilder.Message copy() {
        EventMessage copy = new EventMessage();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            copy.fields.put(entry.getKey(), value instanceof List ? new ArrayList<>((List<?>) value) : value);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String name) {
        return (List<Object>) fields.computeIfAbsent(name, key -> new ArrayList<>());
    }

    private long number(String name) {
        Object value = fields.get(name);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private String text(String name) {
        Object value = fields.get(name);
        return value == null ? "" : (String) value;
    }

    /** The number of parameters. */
    public int getParamCount() {
        return list("params").size();
    }

    public EventParam getParam(int index) {
        return (EventParam) list("params").get(index);
    }

    public int getItemCount() {
        return list("items").size();
    }

    public EventItem getItem(int index) {
        return (EventItem) list("items").get(index);
    }

    public List getItemList() {
        return list("items");
    }

    public List getNameList() {
        return list("names");
    }

    public long getTimestamp() {
        return number("timestamp");
    }

    public long getDurationMillis() {
        return number("durationMillis");
    }

    public String getFirstName() {
        return text("firstName");
    }

    public String getAppVersion() {
        return text("appVersion");
    }

    public static void setTimestamp(EventMessage m, long value) {
        m.fields.put("timestamp", value);
    }

    public static void clearTimestamp(EventMessage m) {
        m.fields.remove("timestamp");
    }

    public static void setDurationMillis(EventMessage m, long value) {
        m.fields.put("durationMillis", value);
    }

    public static void clearDurationMillis(EventMessage m) {
        m.fields.remove("durationMillis");
    }

    /**
     * A null text is stored as given, where a protobuf-lite setter throws NullPointerException;
     * every text setter here does the same.
     */
    public static void setEventName(EventMessage m, String value) {
        m.fields.put("eventName", value);
    }

    public static void clearEventName(EventMessage m) {
        m.fields.remove("eventName");
    }

    public static void setCount(EventMessage m, long value) {
        m.fields.put("count", value);
    }

    public static void clearCount(EventMessage m) {
        m.fields.remove("count");
    }

    public static void setOrigin(EventMessage m, String value) {
        m.fields.put("origin", value);
    }

    public static void clearOrigin(EventMessage m) {
        m.fields.remove("origin");
    }

    public static void clearParams(EventMessage m) {
        m.list("params").clear();
    }

    public static void setLongValue(EventMessage m, long value) {
        m.fields.put("longValue", value);
    }

    public static void clearValues(EventMessage m) {
        m.list("values").clear();
    }

    public static void setUserId(EventMessage m, long value) {
        m.fields.put("userId", value);
    }

    public static void clearUserProperties(EventMessage m) {
        m.fields.remove("userProperties");
    }

    public static void setAppId(EventMessage m, String value) {
        m.fields.put("appId", value);
    }

    /**
     * A null element is stored too, where protobuf-lite throws NullPointerException; the same goes
     * for addParam, setItem and addItem, and for null elements passed to the addAll methods.
     */
    public static void setParam(EventMessage m, int index, EventParam value) {
        m.list("params").set(index, value);
    }

    public static void setDestination(EventMessage m, String value) {
        m.fields.put("destination", value);
    }

    public static void setSource(EventMessage m, String value) {
        m.fields.put("source", value);
    }

    public static void setSequence(EventMessage m, long value) {
        m.fields.put("sequence", value);
    }

    public static void setName(EventMessage m, String value) {
        m.fields.put("name", value);
    }

    public static void setActive(EventMessage m, boolean value) {
        m.fields.put("active", value);
    }

    public static void setLabel(EventMessage m, String value) {
        m.fields.put("label", value);
    }

    public static void clearLimit(EventMessage m) {
        m.fields.remove("limit");
    }

    public static void setStartTime(EventMessage m, long value) {
        m.fields.put("startTime", value);
    }

    public static void setEndTime(EventMessage m, long value) {
        m.fields.put("endTime", value);
    }

    public static void clearBundles(EventMessage m) {
        m.fields.remove("bundles");
    }

    public static void setCategory(EventMessage m, String value) {
        m.fields.put("category", value);
    }

    public static void setLimit(EventMessage m, int value) {
        m.fields.put("limit", value);
    }

    public static void setEnabled(EventMessage m, boolean value) {
        m.fields.put("enabled", value);
    }

    public static void setTag(EventMessage m, String value) {
        m.fields.put("tag", value);
    }

    public static void setSampleRate(EventMessage m, long value) {
        m.fields.put("sampleRate", value);
    }

    public static void setPriority(EventMessage m, int value) {
        m.fields.put("priority", value);
    }

    public static void setOffset(EventMessage m, long value) {
        m.fields.put("offset", value);
    }

    public static void clearSource(EventMessage m) {
        m.fields.remove("source");
    }

    public static void setItem(EventMessage m, int index, EventItem value) {
        m.list("items").set(index, value);
    }

    public static void setDomain(EventMessage m, String value) {
        m.fields.put("domain", value);
    }

    public static void setFlagsMask(EventMessage m, int value) {
        m.fields.put("flagsMask", value);
    }

    public static void setVersion(EventMessage m, int value) {
        m.fields.put("version", value);
    }

    public static void addAllItems(EventMessage m, Iterable values) {
        for (Object value : values) { m.list("items").add(value); }
    }

    public static void setVersionName(EventMessage m, String value) {
        m.fields.put("versionName", value);
    }

    public static void addAllNames(EventMessage m, Iterable values) {
        for (Object value : values) { m.list("names").add(value); }
    }

    public static void setRequestId(EventMessage m, long value) {
        m.fields.put("requestId", value);
    }

    public static void addAllTags(EventMessage m, Iterable values) {
        for (Object value : values) { m.list("tags").add(value); }
    }

    public static void setHost(EventMessage m, String value) {
        m.fields.put("host", value);
    }

    public static void addAllValues(EventMessage m, Iterable values) {
        for (Object value : values) { m.list("values").add(value); }
    }

    public static void addParam(EventMessage m, EventParam value) {
        m.list("params").add(value);
    }

    public static void setPath(EventMessage m, String value) {
        m.fields.put("path", value);
    }

    public static void addItem(EventMessage m, EventItem value) {
        m.list("items").add(value);
    }

    public static void setScheme(EventMessage m, String value) {
        m.fields.put("scheme", value);
    }

    public static void clearItems(EventMessage m) {
        m.list("items").clear();
    }

    public static void setToken(EventMessage m, String value) {
        m.fields.put("token", value);
    }

    public static void clearTags(EventMessage m) {
        m.list("tags").clear();
    }

    public static void clearNames(EventMessage m) {
        m.list("names").clear();
    }

    public static void setSize(EventMessage m, int value) {
        m.fields.put("size", value);
    }

    public static void clearRetries(EventMessage m) {
        m.fields.remove("retries");
    }

    public static void setRetries(EventMessage m, int value) {
        m.fields.put("retries", value);
    }

    public static void clearOptions(EventMessage m) {
        m.fields.remove("options");
    }
}
