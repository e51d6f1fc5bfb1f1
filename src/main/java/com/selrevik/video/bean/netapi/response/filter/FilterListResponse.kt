/*
 * Parcelable response holding a page of Series items returned for a filter query. BaseMoreResponse
 * does all the reading and writing; this class supplies only the Series creator and CREATOR.
 */
package com.selrevik.video.bean.netapi.response.filter

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Series

class FilterListResponse(parcel: Parcel) : BaseMoreResponse<Series>(parcel) {

    override fun creator(): Parcelable.Creator<Series> {
        return Series.CREATOR
    }

    companion object {
        /**
         * Static CREATOR field through which the Android runtime rebuilds instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<FilterListResponse> = FilterListResponseCreator()
    }

    class FilterListResponseCreator : Parcelable.Creator<FilterListResponse> {
        override fun createFromParcel(parcel: Parcel): FilterListResponse {
            return FilterListResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
