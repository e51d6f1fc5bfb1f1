// Stand-in for play-services-measurement internals (not served): the interpreter's string value.
package app.measurement;

public final class StringValue implements EvalValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return value;
    }

    /** Blank text is 0; text that is no number is NaN. */
    @Override
    public Double asNumber() {
        if (value.trim().isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public boolean isTruthy() {
        return !value.isEmpty();
    }

    @Override
    public Boolean asBoolean() {
        return !value.isEmpty();
    }
}
