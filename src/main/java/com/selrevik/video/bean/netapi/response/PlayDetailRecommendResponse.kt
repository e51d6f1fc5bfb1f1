/*
 * Wraps a BaseMoreResponse of Series items for Parcel transport. The base class handles the
 * fields, and this class supplies only Creators.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Series

class PlayDetailRecommendResponse : BaseMoreResponse<Series> {
    /**
     * Lets the base class rebuild each Series item.
     */
    override fun creator(): Parcelable.Creator<Series> = Series.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The companion is named CREATOR so it is exposed as the static field Parcelable lookup
     * requires.
     */
    companion object CREATOR :
        Parcelable.Creator<PlayDetailRecommendResponse> {
        override fun createFromParcel(parcel: Parcel): PlayDetailRecommendResponse {
            return PlayDetailRecommendResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlayDetailRecommendResponse?> {
            return arrayOfNulls(size)
        }
    }
}
