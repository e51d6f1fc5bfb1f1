/*
 * Wraps an optional Medal and a text message as a MessageContent subtype that can travel in a
 * Parcel. The companion CREATOR hands parcels to the Parcel constructor, which reads the medal and
 * then the string, matching the order writeToParcel uses.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

class MedalMessage(
    val medal: Medal? = null,
    val msg: String? = null
) : MessageContent() {
    companion object CREATOR : Parcelable.Creator<MedalMessage> {
        override fun createFromParcel(parcel: Parcel): MedalMessage {
            return MedalMessage(parcel)
        }

        override fun newArray(size: Int): Array<MedalMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The medal is read with Medal's class loader so its creator can be found; a null medal
     * written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Medal::class.java.classLoader),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MedalMessage

        if (medal != other.medal) return false
        if (msg != other.msg) return false
        return true
    }

    /**
     * Null fields add 0, so a message with neither medal nor text hashes to 0.
     */
    override fun hashCode(): Int {
        var result = medal?.hashCode() ?: 0
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(medal, flags)
            writeString(msg)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
