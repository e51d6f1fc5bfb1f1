// Stand-in for play-services-measurement internals (not served): an iterator over nothing (protobuf-lite).
package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIteratorImpl implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
