// Stand-in for play-services-measurement internals (not served): the same supplier as ValueSupplier under the name TransportUtils uses.
package app.measurement;

public interface MeasurementValue extends ValueSupplier {
}
