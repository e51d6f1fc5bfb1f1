/*
 * Response that adds a single nullable string, oid, after the base status fields.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseResponse

class IdentityResponse : BaseResponse {
    var oid: String? = null

    constructor(source: Parcel) : super(source) {
        // Read after super(source) has consumed status, code and msg, matching writeToParcel,
        // which writes oid last; a null oid round-trips as null.
        oid = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(oid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityResponse> =
            object : Parcelable.Creator<IdentityResponse> {
                override fun newArray(size: Int): Array<IdentityResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): IdentityResponse {
                    return IdentityResponse(source)
                }
            }
    }
}
