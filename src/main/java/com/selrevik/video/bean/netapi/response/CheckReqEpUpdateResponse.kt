/*
 * Response that adds one int, remind, after the base status fields, both when reading and when
 * writing, so both sides agree on the parcel layout.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseResponse

class CheckReqEpUpdateResponse() : BaseResponse() {
    var remind = 0

    constructor(source: Parcel) : this() {
        // Reads status, code and msg first because writeToParcel writes the base fields before
        // remind.
        readParcel(source)
        remind = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(remind)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckReqEpUpdateResponse> =
            object : Parcelable.Creator<CheckReqEpUpdateResponse> {
                override fun newArray(size: Int): Array<CheckReqEpUpdateResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): CheckReqEpUpdateResponse {
                    return CheckReqEpUpdateResponse(source)
                }
            }
    }
}
