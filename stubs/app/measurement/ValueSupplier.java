// Stand-in for play-services-measurement internals (not served): a supplier of one value (shaded Guava Supplier).
package app.measurement;

public interface ValueSupplier {
    Object get();
}
