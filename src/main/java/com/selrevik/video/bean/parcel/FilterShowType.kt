/*
 * Represents a show-type filter option tied to a channel through channelId. It reports showTypeId
 * as its id and showTypeName as its text. It goes through a Parcel as a string followed by two
 * ints, and equality covers all three fields.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class FilterShowType(val showTypeName: String,
                          val showTypeId: Int,
                          val channelId: Int) : AbsFilterOption(), Parcelable {
    /**
     * Reads name, type id and channel id in the order writeToParcel writes them, and a null name
     * becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * channelId is left out of the id, so types in different channels that share a showTypeId
     * report the same id() while equals still tells them apart.
     */
    override fun id(): String {
        return showTypeId.toString()
    }

    override fun text(): String {
        return showTypeName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showTypeName)
        parcel.writeInt(showTypeId)
        parcel.writeInt(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three fields must match, and hashCode combines the same three fields in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterShowType) return false

        if (showTypeName != other.showTypeName) return false
        if (showTypeId != other.showTypeId) return false
        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showTypeName.hashCode()
        result = 31 * result + showTypeId
        result = 31 * result + channelId
        return result
    }

    companion object CREATOR : Parcelable.Creator<FilterShowType> {
        override fun createFromParcel(parcel: Parcel): FilterShowType {
            return FilterShowType(parcel)
        }

        override fun newArray(size: Int): Array<FilterShowType?> {
            return arrayOfNulls(size)
        }
    }
}
