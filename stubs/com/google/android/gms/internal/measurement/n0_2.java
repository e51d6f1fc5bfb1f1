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
public final class n0_2 extends f1_2.Message {
    /** The number of the message's first field. */
    public static final int zza = 1;
    private static final n0_2 DEFAULT_INSTANCE = new n0_2();

    final Map<String, Object> fields = new HashMap<>();

    public static n0_2 G1() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public f1_2.Message copy() {
        n0_2 copy = new n0_2();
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
    public int o1() {
        return list("params").size();
    }

    public i0_2 E1(int index) {
        return (i0_2) list("params").get(index);
    }

    public int s1() {
        return list("items").size();
    }

    public r0_2 H1(int index) {
        return (r0_2) list("items").get(index);
    }

    public List G() {
        return list("items");
    }

    public List H() {
        return list("names");
    }

    public long x1() {
        return number("timestamp");
    }

    public long B1() {
        return number("durationMillis");
    }

    public String J1() {
        return text("firstName");
    }

    public String y() {
        return text("appVersion");
    }

    public static void Q(n0_2 m, long value) {
        m.fields.put("timestamp", value);
    }

    public static void g0(n0_2 m) {
        m.fields.remove("timestamp");
    }

    public static void p0(n0_2 m, long value) {
        m.fields.put("durationMillis", value);
    }

    public static void a0(n0_2 m) {
        m.fields.remove("durationMillis");
    }

    public static void s0(n0_2 m, String value) {
        m.fields.put("eventName", value);
    }

    public static void M0(n0_2 m) {
        m.fields.remove("eventName");
    }

    public static void d0(n0_2 m, long value) {
        m.fields.put("count", value);
    }

    public static void J0(n0_2 m) {
        m.fields.remove("count");
    }

    public static void N0(n0_2 m, String value) {
        m.fields.put("origin", value);
    }

    public static void H0(n0_2 m) {
        m.fields.remove("origin");
    }

    public static void Y(n0_2 m) {
        m.list("params").clear();
    }

    public static void P(n0_2 m, long value) {
        m.fields.put("longValue", value);
    }

    public static void v0(n0_2 m) {
        m.list("values").clear();
    }

    public static void F0(n0_2 m, long value) {
        m.fields.put("userId", value);
    }

    public static void o0(n0_2 m) {
        m.fields.remove("userProperties");
    }

    public static void y0(n0_2 m, String value) {
        m.fields.put("appId", value);
    }

    public static void L(n0_2 m, int index, i0_2 value) {
        m.list("params").set(index, value);
    }

    public static void l0(n0_2 m, String value) {
        m.fields.put("destination", value);
    }

    public static void h0(n0_2 m, String value) {
        m.fields.put("source", value);
    }

    public static void V(n0_2 m, long value) {
        m.fields.put("sequence", value);
    }

    public static void f0(n0_2 m, String value) {
        m.fields.put("name", value);
    }

    public static void Z(n0_2 m, boolean value) {
        m.fields.put("active", value);
    }

    public static void L0(n0_2 m, String value) {
        m.fields.put("label", value);
    }

    public static void K0(n0_2 m) {
        m.fields.remove("limit");
    }

    public static void I0(n0_2 m, long value) {
        m.fields.put("startTime", value);
    }

    public static void G0(n0_2 m, long value) {
        m.fields.put("endTime", value);
    }

    public static void n0(n0_2 m) {
        m.fields.remove("bundles");
    }

    public static void X(n0_2 m, String value) {
        m.fields.put("category", value);
    }

    public static void K(n0_2 m, int value) {
        m.fields.put("limit", value);
    }

    public static void i0(n0_2 m, boolean value) {
        m.fields.put("enabled", value);
    }

    public static void u0(n0_2 m, String value) {
        m.fields.put("tag", value);
    }

    public static void E0(n0_2 m, long value) {
        m.fields.put("sampleRate", value);
    }

    public static void Q0(n0_2 m, int value) {
        m.fields.put("priority", value);
    }

    public static void D0(n0_2 m, long value) {
        m.fields.put("offset", value);
    }

    public static void W(n0_2 m) {
        m.fields.remove("source");
    }

    public static void A0(n0_2 m, int index, r0_2 value) {
        m.list("items").set(index, value);
    }

    public static void P0(n0_2 m, String value) {
        m.fields.put("domain", value);
    }

    public static void z0(n0_2 m, int value) {
        m.fields.put("flagsMask", value);
    }

    public static void C0(n0_2 m, int value) {
        m.fields.put("version", value);
    }

    public static void j0(n0_2 m, Iterable values) {
        for (Object value : values) { m.list("items").add(value); }
    }

    public static void M(n0_2 m, String value) {
        m.fields.put("versionName", value);
    }

    public static void t0(n0_2 m, Iterable values) {
        for (Object value : values) { m.list("names").add(value); }
    }

    public static void I(n0_2 m, long value) {
        m.fields.put("requestId", value);
    }

    public static void N(n0_2 m, Iterable values) {
        for (Object value : values) { m.list("tags").add(value); }
    }

    public static void T(n0_2 m, String value) {
        m.fields.put("host", value);
    }

    public static void w0(n0_2 m, Iterable values) {
        for (Object value : values) { m.list("values").add(value); }
    }

    public static void O(n0_2 m, i0_2 value) {
        m.list("params").add(value);
    }

    public static void b0(n0_2 m, String value) {
        m.fields.put("path", value);
    }

    public static void B0(n0_2 m, r0_2 value) {
        m.list("items").add(value);
    }

    public static void S(n0_2 m, String value) {
        m.fields.put("scheme", value);
    }

    public static void c0(n0_2 m) {
        m.list("items").clear();
    }

    public static void U(n0_2 m, String value) {
        m.fields.put("token", value);
    }

    public static void k0(n0_2 m) {
        m.list("tags").clear();
    }

    public static void O0(n0_2 m) {
        m.list("names").clear();
    }

    public static void m0(n0_2 m, int value) {
        m.fields.put("size", value);
    }

    public static void J(n0_2 m) {
        m.fields.remove("retries");
    }

    public static void e0(n0_2 m, int value) {
        m.fields.put("retries", value);
    }

    public static void x0(n0_2 m) {
        m.fields.remove("options");
    }
}
