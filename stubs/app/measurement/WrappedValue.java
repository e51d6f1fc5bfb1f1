// Stand-in for play-services-measurement internals (not served): remembers a supplier's first value (shaded Guava Suppliers.memoize).
package app.measurement;

public final class WrappedValue implements MeasurementValue {
    private volatile MeasurementValue delegate;
    private Object value;

    public WrappedValue(MeasurementValue delegate) {
        this.delegate = delegate;
    }

    /** The delegate is asked once and then dropped. */
    @Override
    public Object get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.get();
                    delegate = null;
                }
            }
        }
        return value;
    }
}
