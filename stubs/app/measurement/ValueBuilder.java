// Stand-in for play-services-measurement internals (not served): the builder of a measurement message element (r0_2).
package app.measurement;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r0_2;

public final class ValueBuilder extends f1_2 {
    public ValueBuilder() {
        super(new r0_2());
    }
}
