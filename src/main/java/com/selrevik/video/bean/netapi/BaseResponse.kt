/*
 * Root of the network response models: status, code and msg travel through a Parcel as two ints
 * and then a string. The Parcel constructor calls the open readParcel, so subclasses that override
 * it, such as BaseEntityResponse, extend the read in the same order that their writeToParcel
 * extends the write.
 */
package com.selrevik.video.bean.netapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper

open class BaseResponse : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static field that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<BaseResponse> {
        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }
    }

    open var status = 0

    open var code = 0

    open var msg = ""

    val isSucceed: Boolean
        get() = status == 1

    constructor()
    constructor(status: Int, code: Int, msg: String) : this() {
        this.status = status
        this.code = code
        this.msg = msg
    }

    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
    }

    @CallSuper
    open fun readParcel(parcel: Parcel) {
        status = parcel.readInt()
        code = parcel.readInt()
        msg = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "BaseResponse(status=$status, code=$code, msg='$msg')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(code)
        parcel.writeString(msg)
    }
}
