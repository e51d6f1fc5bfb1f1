package app.measurement;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.r0_2;
import common.PlayerManagerHolder;
import java.util.Collections;
import java.util.List;

/**
 * Builder for an n0_2 message; every mutator works on the message held in b and returns this so
 * calls chain.
 */
public final class EventBuilder extends f1_2 implements EventBuilderContract {
    /**
     * The holder argument is never stored, so this constructor builds the same empty message as
     * the no-argument one.
     */
    public EventBuilder(PlayerManagerHolder playerManagerHolder) {
        super(n0_2.G1());
    }

    public final EventBuilder setTimestamp(long value) {
        // Recurring guard: while d is set, m() runs before the first write and d is cleared, so
        // later writes in this builder skip it; a mutator that omits this guard would write to the
        // message without m() having run.
        if (d) {
            m();
            d = false;
        }
        n0_2.Q((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearTimestamp() {
        if (d) {
            m();
            d = false;
        }
        n0_2.g0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setDurationMillis(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.p0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearDurationMillis() {
        if (d) {
            m();
            d = false;
        }
        n0_2.a0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setEventName(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.s0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearEventName() {
        if (d) {
            m();
            d = false;
        }
        n0_2.M0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setCount(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.d0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearCount() {
        if (d) {
            m();
            d = false;
        }
        n0_2.J0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setOrigin(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.N0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if (d) {
            m();
            d = false;
        }
        n0_2.H0((n0_2) this.b);
        return this;
    }

    /**
     * Runs the write guard, then throws a NullPointerException via throw null; no field is changed
     * and nothing is returned.
     */
    public final EventBuilder throwUnsupported() {
        if (d) {
            m();
            d = false;
        }
        n0_2 message = (n0_2) this.b;
        int value = n0_2.zza;
        // Always fails after copying the message.
        throw null;
    }

    public final EventBuilder clearParams() {
        if (d) {
            m();
            d = false;
        }
        n0_2.Y((n0_2) this.b);
        return this;
    }

    public final EventBuilder setLongValue(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.P((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearValues() {
        if (d) {
            m();
            d = false;
        }
        n0_2.v0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setUserId(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.F0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearUserProperties() {
        if (d) {
            m();
            d = false;
        }
        n0_2.o0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setAppId(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.y0((n0_2) this.b, str);
        return this;
    }

    /**
     * Replaces the element at i with the message built from messageBuilder; k() is called once per
     * call, so a builder reused after this call is read again on its next use.
     */
    public final EventBuilder setParamAt(int i, MessageBuilder messageBuilder) {
        if (d) {
            m();
            d = false;
        }
        // The cast holds only if messageBuilder builds an i0_2; any other message type fails here
        // with ClassCastException.
        n0_2.L((n0_2) this.b, i, (i0_2) messageBuilder.k());
        return this;
    }

    public final EventBuilder setDestination(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.l0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setSource(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.h0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setSequence(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.V((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setName(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.f0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setActive(boolean value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.Z((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setLabel(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.L0((n0_2) this.b, str);
        return this;
    }

    /**
     * Read accessors like this one skip the write guard, since reading needs no m() call.
     */
    public final int getCount() {
        return ((n0_2) this.b).o1();
    }

    public final EventBuilder clearLimit() {
        if (d) {
            m();
            d = false;
        }
        n0_2.K0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setStartTime(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.I0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.G0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearBundles() {
        if (d) {
            m();
            d = false;
        }
        n0_2.n0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setCategory(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.X((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setLimit(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.K((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder setEnabled(boolean value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.i0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setTag(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.u0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setSampleRate(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.E0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setPriority(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.Q0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder setOffset(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.D0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearSource() {
        if (d) {
            m();
            d = false;
        }
        n0_2.W((n0_2) this.b);
        return this;
    }

    /**
     * Writes item at position i of the list that getItemAt and getItemCount read.
     */
    public final EventBuilder setItemAt(int i, r0_2 item) {
        if (d) {
            m();
            d = false;
        }
        n0_2.A0((n0_2) this.b, i, item);
        return this;
    }

    public final EventBuilder setDomain(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.P0((n0_2) this.b, str);
        return this;
    }

    public final r0_2 getItemAt(int i) {
        return ((n0_2) this.b).H1(i);
    }

    public final String getFirstName() {
        return ((n0_2) this.b).J1();
    }

    public final String getAppVersion() {
        return ((n0_2) this.b).y();
    }

    /**
     * Wraps the live list in a read-only view, so callers cannot add or remove through it; later
     * writes to the message may still show through.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((n0_2) this.b).G());
    }

    public final List getNamesList() {
        return Collections.unmodifiableList(((n0_2) this.b).H());
    }

    public final int getItemCount() {
        return ((n0_2) this.b).s1();
    }

    public final long getTimestamp() {
        return ((n0_2) this.b).x1();
    }

    public final long getDurationMillis() {
        return ((n0_2) this.b).B1();
    }

    public final EventBuilder setFlagsMask(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.z0((n0_2) this.b, i);
        return this;
    }

    public final i0_2 getFlagAt(int i) {
        return ((n0_2) this.b).E1(i);
    }

    public final EventBuilder setVersion(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.C0((n0_2) this.b, i);
        return this;
    }

    /**
     * Appends every element of iterable, in iteration order; an empty iterable leaves the list as
     * it was.
     */
    public final EventBuilder addAllItems(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        n0_2.j0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setVersionName(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.M((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder addAllNames(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        n0_2.t0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setRequestId(long value) {
        if (d) {
            m();
            d = false;
        }
        n0_2.I((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder addAllTags(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        n0_2.N((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setHost(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.T((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder addAllValues(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        n0_2.w0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder addItem(MessageBuilder messageBuilder) {
        if (d) {
            m();
            d = false;
        }
        n0_2.O((n0_2) this.b, (i0_2) messageBuilder.k());
        return this;
    }

    public final EventBuilder setPath(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.b0((n0_2) this.b, str);
        return this;
    }

    /**
     * Same list as addItemValue, but takes the r0_2 built by valueBuilder.k().
     */
    public final EventBuilder addItemFromBuilder(ValueBuilder valueBuilder) {
        if (d) {
            m();
            d = false;
        }
        n0_2.B0((n0_2) this.b, (r0_2) valueBuilder.k());
        return this;
    }

    public final EventBuilder setScheme(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.S((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder addItemValue(r0_2 item) {
        if (d) {
            m();
            d = false;
        }
        n0_2.B0((n0_2) this.b, item);
        return this;
    }

    public final EventBuilder clearItems() {
        if (d) {
            m();
            d = false;
        }
        n0_2.c0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setToken(String str) {
        if (d) {
            m();
            d = false;
        }
        n0_2.U((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearTags() {
        if (d) {
            m();
            d = false;
        }
        n0_2.k0((n0_2) this.b);
        return this;
    }

    public final EventBuilder clearNames() {
        if (d) {
            m();
            d = false;
        }
        n0_2.O0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setSize(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.m0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder clearRetryCount() {
        if (d) {
            m();
            d = false;
        }
        n0_2.J((n0_2) this.b);
        return this;
    }

    public final EventBuilder setRetries(int i) {
        if (d) {
            m();
            d = false;
        }
        n0_2.e0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder clearOptions() {
        if (d) {
            m();
            d = false;
        }
        n0_2.x0((n0_2) this.b);
        return this;
    }

    /**
     * Starts from the message returned by n0_2.G1().
     */
    public EventBuilder() {
        super(n0_2.G1());
    }
}
