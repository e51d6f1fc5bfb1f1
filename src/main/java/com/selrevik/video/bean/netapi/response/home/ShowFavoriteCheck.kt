/*
 * Parcelable response that adds a favorite flag to BaseResponse. The parcel constructor first lets
 * the base class read its fields through readParcel and then reads favorite. writeToParcel keeps
 * the same order, super first and the int last.
 */
package com.selrevik.video.bean.netapi.response.home

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseResponse

class ShowFavoriteCheck() : BaseResponse() {
    /**
     * Defaults to 0 when the object is built with the no-arg constructor.
     */
    var favorite: Int = 0

    constructor(source: Parcel) : this() {
        // The base fields must be read before favorite, to match the order writeToParcel uses.
        readParcel(source)
        favorite = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(favorite)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowFavoriteCheck> = object : Parcelable.Creator<ShowFavoriteCheck> {
            override fun createFromParcel(source: Parcel): ShowFavoriteCheck = ShowFavoriteCheck(source)
            override fun newArray(size: Int): Array<ShowFavoriteCheck?> = arrayOfNulls(size)
        }
    }
}
