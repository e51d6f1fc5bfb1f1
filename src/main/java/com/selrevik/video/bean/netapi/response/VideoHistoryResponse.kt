/*
 * Parcelable response holding a page of Series items, with all parceling inherited from
 * BaseMoreResponse. This class adds no fields, so its parcel layout is exactly the base layout.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Series

class VideoHistoryResponse(parcel: Parcel) : BaseMoreResponse<Series>(parcel) {

    override fun creator(): Parcelable.Creator<Series> {
        return Series.CREATOR
    }

    companion object {
        /**
         * Static field required by the Parcelable contract; each instance is rebuilt through the
         * parcel constructor.
         */
        @JvmField val CREATOR: Parcelable.Creator<VideoHistoryResponse> = VideoHistoryResponseCreator()
    }

    class VideoHistoryResponseCreator : Parcelable.Creator<VideoHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): VideoHistoryResponse {
            return VideoHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<VideoHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
