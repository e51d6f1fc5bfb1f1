/*
 * Wraps a BaseMoreResponse of SearchHotWord items for Parcel transport. It adds no state and only
 * names the item and own Creators.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.SearchHotWord

class SearchHotResponse : BaseMoreResponse<SearchHotWord> {
    /**
     * The base class rebuilds each SearchHotWord with this Creator.
     */
    override fun creator(): Parcelable.Creator<SearchHotWord> = SearchHotWord.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Companion named CREATOR so it is exposed as a static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SearchHotResponse> {
        override fun createFromParcel(parcel: Parcel): SearchHotResponse {
            return SearchHotResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchHotResponse?> {
            return arrayOfNulls(size)
        }
    }
}
