/*
 * Holds one year-range filter choice as a name and code pair, exposing the code as id() and the
 * name as text(), and can be passed between Android components as a Parcelable.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class FilterYearRange(val name: String, val code: String) : AbsFilterOption(), Parcelable {

    /**
     * Reads the two strings in the same order writeToParcel writes them, and turns a null string
     * into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun id(): String = code

    override fun text(): String = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterYearRange> {
        override fun createFromParcel(parcel: Parcel): FilterYearRange = FilterYearRange(parcel)
        override fun newArray(size: Int): Array<FilterYearRange?> = arrayOfNulls(size)
    }
}
