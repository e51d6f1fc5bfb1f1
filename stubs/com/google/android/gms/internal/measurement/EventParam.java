// Stand-in for play-services-measurement internals (not served): an element message of EventMessage's parameter list.
package com.google.android.gms.internal.measurement;

public final class EventParam extends MessageLiteBuilder.Message {
    @Override
    public MessageLiteBuilder.Message copy() {
        return new EventParam();
    }
}
