// Stand-in for play-services-measurement internals (not served): the interpreter's array value; holes are indexes with no element.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.TreeMap;

import app.measurement.EvalValue;

public final class c_2 implements EvalValue {
    private final TreeMap<Integer, EvalValue> elements = new TreeMap<>();

    /** The indexes that hold an element, in order. */
    public Iterator<Integer> z() {
        return elements.keySet().iterator();
    }

    /** The element at the index, or UNDEFINED for a hole. */
    public EvalValue x(int index) {
        EvalValue value = elements.get(index);
        return value != null ? value : EvalValue.UNDEFINED;
    }

    public boolean D(int index) {
        return elements.containsKey(index);
    }

    public void C(int index, EvalValue value) {
        elements.put(index, value);
    }

    /** One past the highest index. */
    public int v() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    @Override
    public String asString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < v(); i++) {
            if (i > 0) {
                text.append(',');
            }
            if (D(i)) {
                text.append(x(i).asString());
            }
        }
        return text.toString();
    }

    @Override
    public Double asNumber() {
        return v() == 0 ? 0.0 : v() == 1 ? x(0).asNumber() : Double.NaN;
    }

    @Override
    public boolean isTruthy() {
        return true;
    }

    @Override
    public Boolean asBoolean() {
        return true;
    }
}
