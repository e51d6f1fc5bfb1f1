/*
 * Parcelable response that carries a paged list of Channel items. All parsing is left to
 * BaseMoreResponse; this class only hands it Channel.CREATOR through creator() and exposes its own
 * CREATOR for Android.
 */
package com.selrevik.video.bean.netapi.response.home

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Channel

class ChannelListResponse(parcel: Parcel) : BaseMoreResponse<Channel>(parcel) {

    companion object {
        @JvmField
        val CREATOR = ChannelListCreator()
    }

    /**
     * The base class is given the element creator through this hook rather than through a
     * constructor argument.
     */
    override fun creator(): Parcelable.Creator<Channel> = Channel.CREATOR

    class ChannelListCreator : Parcelable.Creator<ChannelListResponse> {

        override fun createFromParcel(parcel: Parcel): ChannelListResponse =
            ChannelListResponse(parcel)

        override fun newArray(size: Int): Array<ChannelListResponse?> = arrayOfNulls(size)
    }
}
