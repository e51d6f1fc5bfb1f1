// Stand-in for play-services-measurement internals (not served): writes a list field at a field offset (protobuf-lite ListFieldSchema, lite).
package app.measurement;

public final class SecondaryFieldAccessor extends PrimaryFieldAccessor {
    /** Drops the list held at the offset. */
    @Override
    public void clearField(Object message, long offset) {
        UNSAFE.putObject(message, offset, null);
    }
}
