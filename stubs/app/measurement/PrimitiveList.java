// Stand-in for play-services-measurement internals (not served): a list of unboxed numbers (protobuf-lite Internal.DoubleList).
package app.measurement;

public interface PrimitiveList extends ResizableList {
}
