/*
 * Represents a region filter option that reports its numeric id as a string and its name as the
 * display text. It passes through a Parcel as an int followed by a string.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class FilterRegion(val regionId: Int,
                        val regionName: String) : AbsFilterOption(), Parcelable {
    /**
     * Reads the int and then the string, the same order writeToParcel uses, and a null name
     * becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "") {
    }

    override fun id(): String {
        return regionId.toString()
    }

    override fun text(): String {
        return regionName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionId)
        parcel.writeString(regionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality needs both regionId and regionName to match, unlike FilterLang, which compares the
     * id only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterRegion) return false

        if (regionId != other.regionId) return false
        if (regionName != other.regionName) return false

        return true
    }

    /**
     * Same scheme as the other options: for regionId 3, the result is 3 * 31 plus the hash of the
     * name.
     */
    override fun hashCode(): Int {
        var result = regionId
        result = 31 * result + regionName.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FilterRegion> {
        override fun createFromParcel(parcel: Parcel): FilterRegion {
            return FilterRegion(parcel)
        }

        override fun newArray(size: Int): Array<FilterRegion?> {
            return arrayOfNulls(size)
        }
    }
}
