// Stand-in for play-services-measurement internals (not served): a list that can be frozen (protobuf-lite AbstractProtobufList).
package app.measurement;

import java.util.AbstractList;

public abstract class MutableListBase extends AbstractList {
    public boolean isMutable = true;

    /** Throws once the list is frozen. */
    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
