// Stand-in for play-services-measurement internals (not served): an element message of n0_2's item list.
package com.google.android.gms.internal.measurement;

public final class r0_2 extends f1_2.Message {
    @Override
    public f1_2.Message copy() {
        return new r0_2();
    }
}
