/*
 * Parcelable response holding a page of Medal items, handled by BaseMoreResponse, plus the User
 * the medals are listed for. The superclass constructor reads its fields before the init block
 * reads user. writeToParcel writes in that same order, so the two sequences must stay aligned when
 * a field is added.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.User

class UserMedalListResponse(parcel: Parcel) : BaseMoreResponse<Medal>(parcel) {

    /**
     * Null when a null user was written, because readParcelable gives back null for the null entry
     * that writeParcelable stores.
     */
    var user: User? = null

    init {
        user = parcel.readParcelable(User::class.java.classLoader)
    }

    override fun creator(): Parcelable.Creator<Medal> {
        return Medal.CREATOR
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must come after the base fields, since init reads user only once the superclass
        // constructor has consumed its part of the parcel.
        parcel.writeParcelable(user, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserMedalListResponse> = UserMedalListResponseCreator()
    }

    class UserMedalListResponseCreator : Parcelable.Creator<UserMedalListResponse> {
        override fun createFromParcel(parcel: Parcel): UserMedalListResponse {
            return UserMedalListResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserMedalListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
