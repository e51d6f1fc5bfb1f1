/*
 * Extends BaseResponse with a single adult int and parcels it after the base fields. Reading goes
 * through the no-arg constructor followed by readParcel, then the extra int, mirroring the write
 * order.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseResponse

import kotlin.jvm.JvmField

class SettingsResponse : BaseResponse {

    /**
     * The Parcel constructor delegates here and then fills the instance itself.
     */
    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base fields, so the constructor must read it after readParcel.
        parcel.writeInt(adult)
    }

    constructor(source: Parcel) : this() {
        // Restores the base fields first. Reading adult before this would take the first base
        // value instead.
        readParcel(source)
        adult = source.readInt()
    }

    /**
     * The initializer runs during this() before the body assigns the parcelled value, so 0 applies
     * only to instances built without a Parcel.
     */
    var adult: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsResponse> =
            object : Parcelable.Creator<SettingsResponse> {
                override fun createFromParcel(source: Parcel): SettingsResponse {
                    return SettingsResponse(source)
                }

                override fun newArray(size: Int): Array<SettingsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
