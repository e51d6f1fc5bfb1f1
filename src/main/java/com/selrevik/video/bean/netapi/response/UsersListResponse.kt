/*
 * Parcelable response holding a page of User items. All field parceling is left to
 * BaseMoreResponse; this class only supplies the User creator and the static CREATOR that the
 * Parcelable contract requires.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.User

class UsersListResponse(parcel: Parcel) : BaseMoreResponse<User>(parcel) {

    override fun creator(): Parcelable.Creator<User> {
        return User.CREATOR
    }

    /**
     * Writes nothing after the base fields, and the constructor reads nothing beyond what the
     * superclass reads. Any new field must be written here and read back in a matching init block,
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UsersListResponse> = UsersListResponseCreator()
    }

    class UsersListResponseCreator : Parcelable.Creator<UsersListResponse> {
        override fun createFromParcel(parcel: Parcel): UsersListResponse {
            return UsersListResponse(parcel)
        }

        override fun newArray(size: Int): Array<UsersListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
