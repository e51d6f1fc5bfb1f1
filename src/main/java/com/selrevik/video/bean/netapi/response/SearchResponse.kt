/*
 * Wraps a BaseMoreResponse of Series items for Parcel transport. It adds no fields, so its layout
 * is the base layout.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Series

class SearchResponse : BaseMoreResponse<Series> {
    /**
     * Used by the base class to rebuild each Series item.
     */
    override fun creator(): Parcelable.Creator<Series> = Series.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Companion named CREATOR so Parcel lookup finds a static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            return SearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
