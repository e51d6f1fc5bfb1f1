// Stand-in for play-services-measurement internals (not served): the interpreter's undefined value.
package app.measurement;

public final class UndefinedValue implements EvalValue {
    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public boolean isTruthy() {
        return false;
    }

    @Override
    public Boolean asBoolean() {
        return false;
    }
}
