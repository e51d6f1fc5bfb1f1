// Stand-in for play-services-measurement internals (not served): a message builder (protobuf-lite GeneratedMessageLite.Builder).
package com.google.android.gms.internal.measurement;

/** b is the message being built; d says it was handed out by k(), so the next change copies it first. */
public abstract class f1_2 {
    public Message b;
    public boolean d;

    public f1_2(Message defaultInstance) {
        this.b = defaultInstance.copy();
        this.d = false;
    }

    /** Replaces the message with a copy, so a message already built stays as it was. */
    public void m() {
        b = b.copy();
    }

    /** Builds: hands out the message. */
    public Object k() {
        d = true;
        return b;
    }

    /** A message that can copy itself. */
    public abstract static class Message {
        public abstract Message copy();
    }
}
