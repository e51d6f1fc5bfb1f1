/*
 * Parcelable holder of a single nullable title. The Parcel constructor and writeToParcel move only
 * that string, and CREATOR builds items through the constructor.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The title row of a recommend block.
 */
data class RecommendTitleItem(val title: String?) : Parcelable {
    /**
     * A null title round-trips as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecommendTitleItem> {
        override fun createFromParcel(parcel: Parcel): RecommendTitleItem = RecommendTitleItem(parcel)
        override fun newArray(size: Int): Array<RecommendTitleItem?> = arrayOfNulls(size)
    }
}
