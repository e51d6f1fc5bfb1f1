// Stand-in for play-services-measurement internals (not served): the builder of a measurement message element (EventItem).
package app.measurement;

import com.google.android.gms.internal.measurement.EventItem;
import com.google.android.gms.internal.measurement.MessageLiteBuilder;

public final class ValueBuilder extends MessageLiteBuilder {
    public ValueBuilder() {
        super(new EventItem());
    }
}
