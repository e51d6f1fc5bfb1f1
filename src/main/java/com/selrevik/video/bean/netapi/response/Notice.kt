/*
 * Holds one notice as two ints and two nullable strings, and flattens them into a Parcel in the
 * order id, displayIndex, jumpUri, content.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

data class Notice(
    val id: Int,
    val displayIndex: Int,
    val jumpUri: String?,
    val content: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Swapping any two reads would misplace values,
     * for example displayIndex would receive id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(displayIndex)
        // writeString accepts null, and readString in the constructor returns null for it.
        parcel.writeString(jumpUri)
        parcel.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice = Notice(parcel)

        override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
    }
}
