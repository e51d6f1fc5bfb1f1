// Stand-in for play-services-measurement internals (not served): a list that copies itself with room to grow (protobuf-lite Internal.ProtobufList).
package app.measurement;

public interface ResizableList {
    ResizableList copyWithCapacity(int capacity);
}
