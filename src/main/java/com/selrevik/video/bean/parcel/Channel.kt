/*
 * Parcelable channel that also serves as a filter option. id() and text() expose the channel's id
 * and name. Equality and hashing use only channelId and catId, so close (which is mutable), the
 * name and the notice have no effect on identity. The fields are parcelled in the order channelId,
 * channelName, notice, catId, close.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class Channel(
    val channelId: Int,
    val channelName: String,
    val notice: String? = null,
    val catId: Int = 0,
    var close: Int = 0
) : AbsFilterOption(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    // Channels are identified by channel and category only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Channel
        if (channelId != other.channelId) return false
        return catId == other.catId
    }

    override fun hashCode(): Int {
        // This combines the same two fields that equals uses. For example, channelId 2 and catId 5
        // give 2*31+5 = 67.
        return channelId * 31 + catId
    }

    /**
     * Used as the filter option's id, for example "12" for channelId 12.
     */
    override fun id(): String {
        return channelId.toString()
    }

    override fun text(): String {
        return channelName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeString(notice)
        parcel.writeInt(catId)
        parcel.writeInt(close)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
