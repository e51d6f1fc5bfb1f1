/*
 * Parcelable response holding a page of Series items. Reading and writing are inherited from
 * BaseMoreResponse, and no writeToParcel override is present. This class only names the Series
 * creator and supplies CREATOR.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Series

class VideoFavoriteResponse(parcel: Parcel) : BaseMoreResponse<Series>(parcel) {

    override fun creator(): Parcelable.Creator<Series> {
        return Series.CREATOR
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VideoFavoriteResponse> = VideoFavoriteResponseCreator()
    }

    class VideoFavoriteResponseCreator : Parcelable.Creator<VideoFavoriteResponse> {
        override fun createFromParcel(parcel: Parcel): VideoFavoriteResponse {
            return VideoFavoriteResponse(parcel)
        }

        override fun newArray(size: Int): Array<VideoFavoriteResponse?> {
            return arrayOfNulls(size)
        }
    }

}
