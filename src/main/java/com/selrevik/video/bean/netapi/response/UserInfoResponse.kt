/*
 * Parcel wrapper around a single User entity held by BaseEntityResponse. It adds no fields and
 * supplies the User loader, the User Creator and its own Creator.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.User

import kotlin.jvm.JvmField

class UserInfoResponse : BaseEntityResponse<User> {
    /**
     * No-arg constructor for building an empty instance without a Parcel.
     */
    constructor()
    /**
     * Supplies User's class loader for the base class. The !! throws if it is null.
     */
    override fun classLoader() = User::class.java.classLoader!!

    override fun creator(): Parcelable.Creator<User> = User.CREATOR

    /**
     * Every field is read by the base constructor, with nothing appended.
     */
    constructor(source: Parcel) : super(source)

    companion object {
        // @JvmField makes CREATOR a true static field for Android's unparcelling lookup.
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResponse> =
            object : Parcelable.Creator<UserInfoResponse> {
                override fun createFromParcel(source: Parcel): UserInfoResponse {
                    return UserInfoResponse(source)
                }

                override fun newArray(size: Int): Array<UserInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
