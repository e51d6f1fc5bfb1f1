/*
 * Parcels the signed-in user's key, numeric id and name. The Parcel constructor reads a string, an
 * int and a string in exactly the order writeToParcel writes them, so both must change together.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user; an empty key means nobody is signed in.
 */
data class UserInfo(
    val key: String?,
    val userId: Int,
    val username: String?
) : Parcelable {
    /**
     * Unlike Series, a null key written here is read back as null, because key is nullable.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(userId)
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(parcel)
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
