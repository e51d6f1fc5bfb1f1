/*
 * Parcel wrapper around a single PlayInfo entity held by BaseEntityResponse. It adds no fields of
 * its own, so the parcelled layout is the base layout, and it supplies only the PlayInfo loader,
 * the PlayInfo Creator and its own Creator.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.PlayInfo

import kotlin.jvm.JvmField

class PlayInfoResponse : BaseEntityResponse<PlayInfo> {

    /**
     * The base class receives PlayInfo's loader here. The !! throws if it is null.
     */
    override fun classLoader() = PlayInfo::class.java.classLoader!!

    override fun creator(): Parcelable.Creator<PlayInfo> = PlayInfo.CREATOR

    /**
     * Every field is restored by the base constructor, and nothing extra is read.
     */
    constructor(source: Parcel) : super(source)

    companion object {
        // Without @JvmField the Creator would sit behind a companion getter instead of a static
        // field.
        @JvmField
        val CREATOR: Parcelable.Creator<PlayInfoResponse> =
            object : Parcelable.Creator<PlayInfoResponse> {
                override fun createFromParcel(source: Parcel): PlayInfoResponse {
                    return PlayInfoResponse(source)
                }

                override fun newArray(size: Int): Array<PlayInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
