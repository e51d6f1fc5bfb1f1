// Stand-in for play-services-measurement internals (not served): an iterable over nothing (protobuf-lite).
package app.measurement;

import java.util.Iterator;

public final class EmptyIterableImpl implements Iterable {
    @Override
    public Iterator iterator() {
        return new EmptyIteratorImpl();
    }
}
