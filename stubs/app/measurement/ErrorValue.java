// Stand-in for play-services-measurement internals (not served): the interpreter's error value.
package app.measurement;

public final class ErrorValue implements EvalValue {
    public final String message;

    public ErrorValue(String message) {
        this.message = message;
    }

    @Override
    public String asString() {
        return message;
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
