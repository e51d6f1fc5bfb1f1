/*
 * Parcelable holder for one type id and its FilterShowType list, which lets
 * FilterConditionResponse write its map as a typed list. The superclass reads and writes the list
 * part first, and type follows it in both directions. Reversing either side would misread every
 * later entry in the parcel.
 */
package com.selrevik.video.bean.netapi.response.filter

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.FilterShowType

/**
 * Holds the show types of one type id, used to parcel FilterConditionResponse.typesMap.
 */
class FilterShowTypes : BaseMoreResponse<FilterShowType> {

    var type: Int = 0

    /**
     * Used by convertTypes to build entries before writing; type stays 0 until it is set.
     */
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Read after the superclass constructor has consumed the list, matching the write order in
        // writeToParcel.
        type = parcel.readInt()
    }

    override fun creator(): Parcelable.Creator<FilterShowType> {
        return FilterShowType.CREATOR
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterShowTypes> = FilterShowTypesCreator()
    }

    class FilterShowTypesCreator : Parcelable.Creator<FilterShowTypes> {
        override fun createFromParcel(parcel: Parcel): FilterShowTypes {
            return FilterShowTypes(parcel)
        }

        override fun newArray(size: Int): Array<FilterShowTypes?> {
            return arrayOfNulls(size)
        }
    }

}
