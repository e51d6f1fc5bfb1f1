// Stand-in for play-services-measurement internals (not served): the builder of a measurement message element (EventParam).
package app.measurement;

import com.google.android.gms.internal.measurement.EventParam;
import com.google.android.gms.internal.measurement.MessageLiteBuilder;

public final class MessageBuilder extends MessageLiteBuilder {
    public MessageBuilder() {
        super(new EventParam());
    }
}
