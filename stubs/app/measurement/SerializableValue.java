// Stand-in for play-services-measurement internals (not served): remembers a supplier's first value (shaded Guava Suppliers.memoize, serializable).
package app.measurement;

import java.io.Serializable;

public final class SerializableValue implements MeasurementValue, Serializable {
    public final MeasurementValue delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public SerializableValue(MeasurementValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
