/*
 * Wraps a BaseMoreResponse of Story items plus an optional User, and parcels that User after the
 * base fields. The write and read sides both handle the base first and the User second, so the
 * order must stay paired.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Story
import com.selrevik.video.bean.parcel.User

class StoryResponse : BaseMoreResponse<Story> {
    override fun creator(): Parcelable.Creator<Story> = Story.CREATOR

    /**
     * Nullable; writeParcelable and readParcelable carry a null User through the Parcel.
     */
    var user: User? = null

    constructor(parcel: Parcel) : super(parcel) {
        // Read after super(parcel) to match writeToParcel, which writes the user last.
        user = parcel.readParcelable(User::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must follow the base write, or the constructor would read base fields as the User.
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryResponse> {
        override fun createFromParcel(parcel: Parcel): StoryResponse {
            return StoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<StoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
