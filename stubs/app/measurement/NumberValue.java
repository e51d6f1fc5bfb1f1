// Stand-in for play-services-measurement internals (not served): the interpreter's number value.
package app.measurement;

public final class NumberValue implements EvalValue {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    /** Whole numbers print without a fraction. */
    @Override
    public String asString() {
        double d = value;
        return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    @Override
    public Double asNumber() {
        return value;
    }

    @Override
    public boolean isTruthy() {
        return value != 0 && !value.isNaN();
    }

    @Override
    public Boolean asBoolean() {
        return isTruthy();
    }
}
