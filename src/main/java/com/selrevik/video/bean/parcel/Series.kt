/*
 * Carries a show between Android components as a Parcelable. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them: id, title, image, description, history
 * timestamp, then the typed episode list. A change to one order must be made in the other too, or
 * every later field is read from the wrong bytes.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A show; clientHistoryTs is when it was last watched here (history records only), plays its episodes (details
 * only).
 */
data class Series(
    val showIdCode: String,
    val showTitle: String?,
    val showImg: String?,
    val showDesc: String?,
    var clientHistoryTs: Long = 0,
    val plays: List<Episode>? = null
) : Parcelable {
    /**
     * A null id read back becomes an empty string, so showIdCode stays non-null. A plays list
     * written as null is read back as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.createTypedArrayList(Episode.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showIdCode)
        parcel.writeString(showTitle)
        parcel.writeString(showImg)
        parcel.writeString(showDesc)
        parcel.writeLong(clientHistoryTs)
        parcel.writeTypedList(plays)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series = Series(parcel)
        override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
    }
}
