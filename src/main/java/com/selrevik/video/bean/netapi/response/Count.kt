/*
 * Parcelable holder for a single int, userMsgCount, which serves as the entity of
 * MessageCountResponse.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

data class Count(val userMsgCount: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userMsgCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Count) return false

        return userMsgCount == other.userMsgCount
    }

    /**
     * The count itself is the hash, which stays consistent with equals comparing only that field;
     * for example, two instances holding 5 are equal and both hash to 5.
     */
    override fun hashCode(): Int {
        return userMsgCount
    }

    companion object CREATOR : Parcelable.Creator<Count> {
        override fun createFromParcel(parcel: Parcel): Count {
            return Count(parcel)
        }

        override fun newArray(size: Int): Array<Count?> {
            return arrayOfNulls(size)
        }
    }

}
