/*
 * Describes one notification entry: its id, type code, creation time, sender and a MessageContent
 * payload that is set apart from the constructor. Equality and hashing use only id, so DiffUtil
 * treats entries with the same id as the same row and then compares their payloads to decide
 * whether to rebind. The payload is parcelled after the four constructor fields and is restored in
 * the Parcel constructor's body.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

class Message(
    val id: Long,
    val msgType: Int,
    val createTime: Long,
    val user: User?
) : Parcelable {
    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean =
                oldItem == newItem

            // Relies on the payload's own equals; two null payloads count as equal content.
            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean =
                oldItem.message == newItem.message
        }

        val diffCallback: DiffUtil.ItemCallback<Message>
            get() = DiffCallback

        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(source: Parcel): Message = Message(source)

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }

    var message: MessageContent? = null

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        msgType = parcel.readInt(),
        createTime = parcel.readLong(),
        user = parcel.readParcelable(User::class.java.classLoader)
    ) {
        // This is read last because writeToParcel writes it last; readParcelable uses this class
        // loader to load whichever MessageContent subtype was written.
        message = parcel.readParcelable(Message::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (id != other.id) return false
        return true
    }

    /**
     * Matches equals by hashing only id; for example, id 5 hashes to 5 because Long.hashCode xors
     * the high and low halves.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeInt(msgType)
        writeLong(createTime)
        writeParcelable(user, 0)
        writeParcelable(message, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
