/*
 * Response that carries a GlobalConfig object and a list of Notice items after the base status
 * fields, parceled in the order configs then notices.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.GlobalConfig

class GlobalConfigResponse : BaseResponse {
    var configs: GlobalConfig? =
        null

    /**
     * The only constructor leaves this non-null, though the var can still be set to null
     * afterwards.
     */
    var notices: MutableList<Notice>? =
        null

    constructor(source: Parcel) : super(source) {
        // configs is read before notices because writeToParcel writes it first; reading them in
        // another order would misread every later field.
        configs =
            source.readParcelable(GlobalConfig::class.java.classLoader)
        notices =
            source.createTypedArrayList(Notice.CREATOR)
        // A null list written by writeTypedList comes back as null and is replaced with an empty
        // mutable list.
        if (notices == null) {
            notices =
                ArrayList()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(configs, 0)
        // A null list is written as a marker that createTypedArrayList turns back into null on the
        // read side.
        parcel.writeTypedList(notices)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfigResponse> =
            object : Parcelable.Creator<GlobalConfigResponse> {
                override fun newArray(size: Int): Array<GlobalConfigResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): GlobalConfigResponse {
                    return GlobalConfigResponse(source)
                }
            }
    }
}
