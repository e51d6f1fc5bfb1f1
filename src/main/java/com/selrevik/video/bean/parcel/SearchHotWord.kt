/*
 * Parcelable data class with one keyword, so equality and hashing depend on the keyword alone, and
 * a parcel stores just that string.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A keyword the server suggests for the text typed so far.
 */
data class SearchHotWord(val keyword: String) : Parcelable {
    /**
     * A null string in the parcel becomes an empty keyword, which keeps the property non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchHotWord> {
        override fun createFromParcel(parcel: Parcel): SearchHotWord = SearchHotWord(parcel)

        override fun newArray(size: Int): Array<SearchHotWord?> = arrayOfNulls(size)
    }
}
