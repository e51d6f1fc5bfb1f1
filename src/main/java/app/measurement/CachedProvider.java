/*
 * Keeps one shared static instance. The constructor wraps an InstanceSupplier around a fresh
 * FlagValueImpl with TransportUtils.wrapSerializable, and get returns what that wrapper yields,
 * cast to FlagValue.
 */
package app.measurement;

import transport.util.TransportUtils;

public final class CachedProvider implements ValueSupplier {
    public final ValueSupplier delegate;
    public static final CachedProvider instance = new CachedProvider();

    public CachedProvider() {
        FlagValueImpl flagSerializer = new FlagValueImpl();
        InstanceSupplier serializer = new InstanceSupplier(flagSerializer);
        this.delegate = TransportUtils.wrapSerializable(serializer);
    }

    @Override
    public final Object get() {
        return (FlagValue) this.delegate.get();
    }
}
