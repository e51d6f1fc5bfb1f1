/*
 * Carries a single Series entity plus an extra cntSortByHot int through a Parcel. The base class
 * reads and writes its own part first, and this class appends the int after it on both the write
 * and read sides.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.Series

import kotlin.jvm.JvmField

class PlayDetailResponse : BaseEntityResponse<Series> {
    /**
     * Supplies Series' class loader together with creator() for the base class's entity handling.
     * The !! throws if the loader is null.
     */
    override fun classLoader() = Series::class.java.classLoader!!

    override fun creator(): Parcelable.Creator<Series> = Series.CREATOR

    constructor(source: Parcel) : super(source) {
        // super(source) has already consumed the base fields, so this read takes the int that
        // writeToParcel appends last.
        cntSortByHot = source.readInt()
    }

    /**
     * The =0 initializer runs before the secondary constructor body, so the value read from the
     * Parcel is not overwritten.
     */
    var cntSortByHot:Int=0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must stay after super.writeToParcel to match the read order in the constructor.
        parcel.writeInt(cntSortByHot)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayDetailResponse> =
            object : Parcelable.Creator<PlayDetailResponse> {
                override fun createFromParcel(source: Parcel): PlayDetailResponse {
                    return PlayDetailResponse(source)
                }

                override fun newArray(size: Int): Array<PlayDetailResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
