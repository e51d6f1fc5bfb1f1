/*
 * Accumulates fields into an EventMessage through chained calls. Each mutator runs the shared d
 * guard, then passes the held message and its argument to a static EventMessage method of matching
 * purpose. Getters read the held message directly and skip the guard. Scalars are set or cleared
 * one at a time, while repeated fields take single appends, replacement by index, or bulk appends
 * from an Iterable. Entries can also come from a builder, whose build() result is cast to the
 * element type at the call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.EventItem;
import com.google.android.gms.internal.measurement.EventMessage;
import com.google.android.gms.internal.measurement.EventParam;
import com.google.android.gms.internal.measurement.MessageLiteBuilder;
import common.ConstructorMarker;
import java.util.Collections;
import java.util.List;

/**
 * Builder for an EventMessage; every mutator works on the message held in message and returns this
 * so calls chain.
 */
public final class EventBuilder extends MessageLiteBuilder implements EventBuilderContract {
    /**
     * The marker argument is never stored, so this constructor builds the same empty message as
     * the no-argument one.
     */
    public EventBuilder(ConstructorMarker marker) {
        super(EventMessage.getDefaultInstance());
    }

    /**
     * The timestamp written here is the value that getTimestamp reads back from the same message.
     */
    public final EventBuilder setTimestamp(long value) {
        // Every mutator starts with this same guard: when d is true, m() runs and d is reset to
        // false, so across a chain of calls m() runs at most once until something else sets d
        // again. It comes before the EventMessage call, so that call reads this.message only after
        // m() has had its turn.
        if (d) {
            m();
            d = false;
        }
        EventMessage.setTimestamp((EventMessage) this.message, value);
        return this;
    }

    /**
     * Each clear method passes the message to its EventMessage counterpart, and what the field
     * holds afterwards is decided there, not in this class.
     */
    public final EventBuilder clearTimestamp() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearTimestamp((EventMessage) this.message);
        return this;
    }

    /**
     * No range check happens in this class, so a negative duration reaches
     * EventMessage.setDurationMillis unchanged, and getDurationMillis reads it back.
     */
    public final EventBuilder setDurationMillis(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setDurationMillis((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearDurationMillis() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearDurationMillis((EventMessage) this.message);
        return this;
    }

    /**
     * The string is passed as given, so any null or empty handling is left to
     * EventMessage.setEventName; the same holds for every String setter below.
     */
    public final EventBuilder setEventName(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setEventName((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder clearEventName() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearEventName((EventMessage) this.message);
        return this;
    }

    /**
     * This count is a scalar field, and getCount further down does not read it, because getCount
     * returns the size of the params list.
     */
    public final EventBuilder setCount(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setCount((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearCount() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearCount((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setOrigin(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setOrigin((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearOrigin((EventMessage) this.message);
        return this;
    }

    public final EventBuilder throwUnsupported() {
        if (d) {
            m();
            d = false;
        }
        EventMessage message = (EventMessage) this.message;
        int value = EventMessage.FIRST_FIELD_NUMBER;
        // Always fails after copying the message.
        throw null;
    }

    /**
     * Targets the params list: the one addItem appends to, setParamAt replaces into, getFlagAt
     * reads and getCount sizes.
     */
    public final EventBuilder clearParams() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearParams((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setLongValue(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setLongValue((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearValues() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearValues((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setUserId(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setUserId((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearUserProperties() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearUserProperties((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setAppId(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setAppId((EventMessage) this.message, str);
        return this;
    }

    /**
     * Replaces the param at position i; this class checks no bounds on i, so an out-of-range index
     * is left to EventMessage.setParam.
     */
    public final EventBuilder setParamAt(int i, MessageBuilder messageBuilder) {
        if (d) {
            m();
            d = false;
        }
        // The cast holds only if messageBuilder builds an EventParam; any other message type fails
        // here with ClassCastException.
        EventMessage.setParam((EventMessage) this.message, i, (EventParam) messageBuilder.build());
        return this;
    }

    public final EventBuilder setDestination(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setDestination((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder setSource(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setSource((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder setSequence(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setSequence((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setName(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setName((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder setActive(boolean value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setActive((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setLabel(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setLabel((EventMessage) this.message, str);
        return this;
    }

    /**
     * Reads the params list size, not the count scalar or the item list. Example: starting with
     * both lists empty, two addItem calls and one addItemValue call leave getCount at 2 and
     * getItemCount at 1.
     */
    public final int getCount() {
        return ((EventMessage) this.message).getParamCount();
    }

    public final EventBuilder clearLimit() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearLimit((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setStartTime(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setStartTime((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setEndTime((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearBundles() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearBundles((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setCategory(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setCategory((EventMessage) this.message, str);
        return this;
    }

    /**
     * Takes an int, and clearLimit above acts on the same limit through EventMessage.clearLimit.
     */
    public final EventBuilder setLimit(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setLimit((EventMessage) this.message, i);
        return this;
    }

    public final EventBuilder setEnabled(boolean value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setEnabled((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setTag(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setTag((EventMessage) this.message, str);
        return this;
    }

    public final EventBuilder setSampleRate(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setSampleRate((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setPriority(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setPriority((EventMessage) this.message, i);
        return this;
    }

    public final EventBuilder setOffset(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setOffset((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder clearSource() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearSource((EventMessage) this.message);
        return this;
    }

    /**
     * Replaces into the item list, unlike setParamAt, which targets params; no bound check on i is
     * made here.
     */
    public final EventBuilder setItemAt(int i, EventItem item) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setItem((EventMessage) this.message, i, item);
        return this;
    }

    public final EventBuilder setDomain(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setDomain((EventMessage) this.message, str);
        return this;
    }

    /**
     * Reads the item list by position, the list that setItemAt, addItemValue and
     * addItemFromBuilder write; bounds are left to EventMessage.getItem.
     */
    public final EventItem getItemAt(int i) {
        return ((EventMessage) this.message).getItem(i);
    }

    public final String getFirstName() {
        return ((EventMessage) this.message).getFirstName();
    }

    public final String getAppVersion() {
        return ((EventMessage) this.message).getAppVersion();
    }

    /**
     * Returns an unmodifiable view over what getItemList yields, not a copy, so callers cannot add
     * or remove through it and any such attempt throws UnsupportedOperationException.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((EventMessage) this.message).getItemList());
    }

    /**
     * Gets the same unmodifiable view treatment as getItemsList, over the names list that
     * addAllNames fills and clearNames empties.
     */
    public final List getNamesList() {
        return Collections.unmodifiableList(((EventMessage) this.message).getNameList());
    }

    /**
     * Counts the item list and is the companion of getItemAt; compare getCount, which counts
     * params.
     */
    public final int getItemCount() {
        return ((EventMessage) this.message).getItemCount();
    }

    public final long getTimestamp() {
        return ((EventMessage) this.message).getTimestamp();
    }

    public final long getDurationMillis() {
        return ((EventMessage) this.message).getDurationMillis();
    }

    /**
     * The int is passed through as a whole mask, and no bits are checked or combined with an
     * earlier value in this class.
     */
    public final EventBuilder setFlagsMask(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setFlagsMask((EventMessage) this.message, i);
        return this;
    }

    /**
     * Despite its name, reads from the params list by index, the same list that getCount sizes.
     */
    public final EventParam getFlagAt(int i) {
        return ((EventMessage) this.message).getParam(i);
    }

    public final EventBuilder setVersion(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setVersion((EventMessage) this.message, i);
        return this;
    }

    /**
     * Bulk counterpart of addItemValue; the Iterable is handed over as is, so its elements are not
     * checked here.
     */
    public final EventBuilder addAllItems(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addAllItems((EventMessage) this.message, iterable);
        return this;
    }

    public final EventBuilder setVersionName(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setVersionName((EventMessage) this.message, str);
        return this;
    }

    /**
     * Fills the names list that getNamesList exposes read-only.
     */
    public final EventBuilder addAllNames(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addAllNames((EventMessage) this.message, iterable);
        return this;
    }

    public final EventBuilder setRequestId(long value) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setRequestId((EventMessage) this.message, value);
        return this;
    }

    /**
     * Bulk append for tags; clearTags further down empties the same list.
     */
    public final EventBuilder addAllTags(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addAllTags((EventMessage) this.message, iterable);
        return this;
    }

    public final EventBuilder setHost(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setHost((EventMessage) this.message, str);
        return this;
    }

    /**
     * Bulk append for values; clearValues above empties the same list.
     */
    public final EventBuilder addAllValues(Iterable iterable) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addAllValues((EventMessage) this.message, iterable);
        return this;
    }

    /**
     * Appends to the params list through addParam, not to the item list; as with setParamAt,
     * build() must yield an EventParam or the cast throws ClassCastException.
     */
    public final EventBuilder addItem(MessageBuilder messageBuilder) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addParam((EventMessage) this.message, (EventParam) messageBuilder.build());
        return this;
    }

    public final EventBuilder setPath(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setPath((EventMessage) this.message, str);
        return this;
    }

    /**
     * Same list as addItemValue, but takes the EventItem built by valueBuilder.build().
     */
    public final EventBuilder addItemFromBuilder(ValueBuilder valueBuilder) {
        if (d) {
            m();
            d = false;
        }
        // The cast needs valueBuilder.build() to return an EventItem; any other type throws
        // ClassCastException before the list changes.
        EventMessage.addItem((EventMessage) this.message, (EventItem) valueBuilder.build());
        return this;
    }

    public final EventBuilder setScheme(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setScheme((EventMessage) this.message, str);
        return this;
    }

    /**
     * Shares the item list with addItemFromBuilder, addAllItems, setItemAt and clearItems, so
     * getItemCount reflects appends from all of them.
     */
    public final EventBuilder addItemValue(EventItem item) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.addItem((EventMessage) this.message, item);
        return this;
    }

    public final EventBuilder clearItems() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearItems((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setToken(String str) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setToken((EventMessage) this.message, str);
        return this;
    }

    /**
     * Empties the list that addAllTags fills; this class has no single-tag append.
     */
    public final EventBuilder clearTags() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearTags((EventMessage) this.message);
        return this;
    }

    /**
     * After this, getNamesList yields a view of whatever list EventMessage.clearNames leaves in
     * place.
     */
    public final EventBuilder clearNames() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearNames((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setSize(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setSize((EventMessage) this.message, i);
        return this;
    }

    /**
     * The method name says retry count, but the call is EventMessage.clearRetries, the counterpart
     * of setRetries below.
     */
    public final EventBuilder clearRetryCount() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearRetries((EventMessage) this.message);
        return this;
    }

    public final EventBuilder setRetries(int i) {
        if (d) {
            m();
            d = false;
        }
        EventMessage.setRetries((EventMessage) this.message, i);
        return this;
    }

    public final EventBuilder clearOptions() {
        if (d) {
            m();
            d = false;
        }
        EventMessage.clearOptions((EventMessage) this.message);
        return this;
    }

    /**
     * Starts from the message returned by EventMessage.getDefaultInstance().
     */
    public EventBuilder() {
        super(EventMessage.getDefaultInstance());
    }
}
