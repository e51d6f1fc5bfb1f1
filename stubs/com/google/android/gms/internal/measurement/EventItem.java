// Stand-in for play-services-measurement internals (not served): an element message of EventMessage's item list.
package com.google.android.gms.internal.measurement;

public final class EventItem extends MessageLiteBuilder.Message {
    @Override
    public MessageLiteBuilder.Message copy() {
        return new EventItem();
    }
}
