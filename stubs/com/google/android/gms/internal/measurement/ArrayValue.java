// Stand-in for play-services-measurement internals (not served): the interpreter's array value; holes are indexes with no element.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.TreeMap;

import app.measurement.EvalValue;

public final class ArrayValue implements EvalValue {
    private final TreeMap<Integer, EvalValue> elements = new TreeMap<>();

    /** The indexes that hold an element, in order. */
    public Iterator<Integer> keys() {
        return elements.keySet().iterator();
    }

    /** The element at the index, or UNDEFINED for a hole. */
    public EvalValue get(int index) {
        EvalValue value = elements.get(index);
        return value != null ? value : EvalValue.UNDEFINED;
    }

    public boolean has(int index) {
        return elements.containsKey(index);
    }

    public void set(int index, EvalValue value) {
        elements.put(index, value);
    }

    /** One past the highest index. */
    public int length() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    @Override
    public String asString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length(); i++) {
            if (i > 0) {
                text.append(',');
            }
            if (has(i)) {
                text.append(get(i).asString());
            }
        }
        return text.toString();
    }

    @Override
    public Double asNumber() {
        return length() == 0 ? 0.0 : length() == 1 ? get(0).asNumber() : Double.NaN;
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
