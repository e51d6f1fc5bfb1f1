// Stand-in for play-services-measurement internals (not served): supplies one fixed instance (shaded Guava Suppliers.ofInstance).
package app.measurement;

import java.io.Serializable;

public final class InstanceSupplier implements MeasurementValue, Serializable {
    public final Object instance;

    /**
     * Unlike Guava's, there is no equals or hashCode, so two suppliers of equal instances differ.
     */
    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
