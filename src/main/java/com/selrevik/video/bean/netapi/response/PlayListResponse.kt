/*
 * Wraps a BaseMoreResponse of Episode items for Parcel transport. It has no extra state and
 * provides only the item Creator and its own Creator.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Episode

class PlayListResponse : BaseMoreResponse<Episode> {

    /**
     * The base class rebuilds each Episode item with this Creator.
     */
    override fun creator(): Parcelable.Creator<Episode> = Episode.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Companion named CREATOR so Parcel lookup finds a static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<PlayListResponse> {
        override fun createFromParcel(parcel: Parcel): PlayListResponse {
            return PlayListResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlayListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
