/*
 * Wraps a BaseMoreResponse of Continent items for Parcel transport. Field I/O stays entirely in
 * the base class, and this class names the item Creator and its own Creator.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Continent

class RegionsResponse : BaseMoreResponse<Continent> {
    /**
     * Gives the base class the Creator used to rebuild each Continent.
     */
    override fun creator(): Parcelable.Creator<Continent> = Continent.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds no fields, so the layout read by the Parcel constructor is exactly the base layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * Named CREATOR so it appears as the static field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<RegionsResponse> {
        override fun createFromParcel(parcel: Parcel): RegionsResponse {
            return RegionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<RegionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
