// Stand-in for play-services-measurement internals (not served): the builder of a measurement message element (i0_2).
package app.measurement;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i0_2;

public final class MessageBuilder extends f1_2 {
    public MessageBuilder() {
        super(new i0_2());
    }
}
