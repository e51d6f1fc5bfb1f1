/*
 * Parcelable response for the recommend feed: RecommendBlock items read by BaseMoreResponse,
 * followed by a list of Banner objects. The base constructor consumes its part of the parcel
 * first. The banners initializer then reads the remainder. writeToParcel mirrors this by writing
 * the base data before the banners.
 */
package com.selrevik.video.bean.netapi.response.home

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Banner
import com.selrevik.video.bean.parcel.RecommendBlock

class RecommendResponse(parcel: Parcel) : BaseMoreResponse<RecommendBlock>(parcel) {

    companion object {
        /**
         * Exposed as a static field so Android can find the creator for RecommendResponse.
         */
        @JvmField
        val CREATOR = RecommendResponseCreator()
    }

    // Banners follow the base response data in the parcel.
    val banners = mutableListOf<Banner>().also { list ->
        parcel.createTypedArrayList(Banner.CREATOR)?.let(list::addAll)
    }

    override fun creator(): Parcelable.Creator<RecommendBlock> = RecommendBlock.CREATOR

    /**
     * super must write first, because the parcel constructor reads the base data before the banner
     * list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is read back as an empty list, so banners is never null after a round trip.
        parcel.writeTypedList(banners)
    }

    class RecommendResponseCreator : Parcelable.Creator<RecommendResponse> {

        override fun createFromParcel(parcel: Parcel): RecommendResponse =
            RecommendResponse(parcel)

        override fun newArray(size: Int): Array<RecommendResponse?> = arrayOfNulls(size)
    }
}
