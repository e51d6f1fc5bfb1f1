// Stand-in for play-services-measurement internals (not served): the interpreter's break, continue or return, carrying its value.
package app.measurement;

public final class ControlValue implements EvalValue {
    public final String kind;
    public final EvalValue value;

    public ControlValue(String kind, EvalValue value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String asString() {
        return value.asString();
    }

    @Override
    public Double asNumber() {
        return value.asNumber();
    }

    @Override
    public boolean isTruthy() {
        return value.isTruthy();
    }

    @Override
    public Boolean asBoolean() {
        return value.asBoolean();
    }
}
