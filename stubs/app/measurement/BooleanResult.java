// Stand-in for play-services-measurement internals (not served): the interpreter's boolean value.
package app.measurement;

public final class BooleanResult implements EvalValue {
    public final boolean value;

    public BooleanResult(boolean value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public Double asNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public boolean isTruthy() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        return value;
    }
}
