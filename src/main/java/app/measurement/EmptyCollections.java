/*
 * Holds two shared static instances, one Iterator and one Iterable, each built once when the class
 * loads.
 */
package app.measurement;

import java.util.Iterator;

public final class EmptyCollections {
    public static final Iterator emptyIterator = new EmptyIteratorImpl();
    public static final Iterable emptyIterable = new EmptyIterableImpl();
}
