/*
 * Parcelable banner with an id, a sort key, an image URL, a title and an optional Series. It is
 * read and written in the order id, seq, imageUrl, title, show. It is exposed as an IShow through
 * series(), and it sorts by seq.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class Banner(
    val id: Int,
    val seq: Int,
    val imageUrl: String = "",
    val title: String = "",
    val show: Series?
) : Parcelable, IShow, Comparable<Banner> {
    /**
     * A null string in the parcel becomes "", so imageUrl and title are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Series::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(seq)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeParcelable(show, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Banners order by seq.
    override fun compareTo(other: Banner): Int {
        // Two banners with equal seq compare as 0 even when their other fields differ, because
        // this ignores everything except seq.
        return seq.compareTo(other.seq)
    }

    /**
     * Returns show unchanged, which can be null.
     */
    override fun series(): Series? = show

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
