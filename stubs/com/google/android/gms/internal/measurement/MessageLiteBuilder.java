// Stand-in for play-services-measurement internals (not served): a message builder (protobuf-lite GeneratedMessageLite.Builder).
package com.google.android.gms.internal.measurement;

/** message is the message being built; d says it was handed out by build(), so the next change copies it first. */
public abstract class MessageLiteBuilder {
    public Message message;
    public boolean d;

    public MessageLiteBuilder(Message defaultInstance) {
        this.message = defaultInstance.copy();
        this.d = false;
    }

    /** Replaces the message with a copy, so a message already built stays as it was. */
    public void m() {
        message = message.copy();
    }

    /** Builds: hands out the message. */
    public Object build() {
        d = true;
        return message;
    }

    /** A message that can copy itself. */
    public abstract static class Message {
        public abstract Message copy();
    }
}
