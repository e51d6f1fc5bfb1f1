/*
 * Parcelable grouping of a name and a list of Region objects. Both fields are nullable, mutable
 * and default to null.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

class Continent(
    var regions: List<Region>? = null,
    var name: String? = null
) : Parcelable {
    /**
     * Reads regions, then name, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Region.CREATOR),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // regions stay null.
        parcel.writeTypedList(regions)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Continent> {
        override fun createFromParcel(parcel: Parcel): Continent {
            return Continent(parcel)
        }

        override fun newArray(size: Int): Array<Continent?> {
            return arrayOfNulls(size)
        }
    }
}
