/*
 * Holds one set of filter choices (channel, type, region, language, year range and sort) as a
 * single value that can be sent through a Parcel. Each change method either returns a new instance
 * that differs in one field or, when copy is false, updates this instance and returns it, so calls
 * can be chained either way. The parcel constructor must read fields in the same order
 * writeToParcel writes them. equals and hashCode both cover all six fields.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class FilterCondition(
        var channelId: Int = 0,
        var typeId: Int = 0,
        var regionId: Int = 0,
        var langId: Int = 0,
        var yearRang: String = "",
        var sort: Int = 0) : Parcelable {
    /**
     * Reads four ints, one string and one int, in exactly the order writeToParcel writes them, and
     * a null string becomes "". Moving any read shifts every value after it into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

    /**
     * With copy true, the default, the receiver is left as it was: on an instance whose typeId is
     * 2, changeTypeId(5) returns a new object with typeId 5 and the original keeps 2. With copy
     * false, the receiver changes in place, which also changes its hashCode while it may already
     * sit in a hash-based collection.
     */
    fun changeTypeId(newTypeId: Int, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(channelId, newTypeId, regionId, langId, yearRang, sort)
        }
        typeId = newTypeId
        return this
    }

    fun changeRegionId(newRegionId: Int, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(channelId, typeId, newRegionId, langId, yearRang, sort)
        }
        regionId = newRegionId
        return this
    }

    fun changeLangId(newLangId: Int, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(channelId, typeId, regionId, newLangId, yearRang, sort)
        }
        langId = newLangId
        return this
    }

    fun changeYearRang(newYearRang: String, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(channelId, typeId, regionId, langId, newYearRang, sort)
        }
        yearRang = newYearRang
        return this
    }

    fun changeSort(newSort: Int, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(channelId, typeId, regionId, langId, yearRang, newSort)
        }
        sort = newSort
        return this
    }

    fun changeChannelId(newChannelId: Int, copy: Boolean = true): FilterCondition {
        if (copy) {
            return FilterCondition(newChannelId, typeId, regionId, langId, yearRang, sort)
        }
        channelId = newChannelId
        return this
    }

    /**
     * Two conditions are equal only when all six fields match, and these are the same fields
     * hashCode mixes, so equal conditions always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterCondition

        if (channelId != other.channelId) return false
        if (typeId != other.typeId) return false
        if (regionId != other.regionId) return false
        if (langId != other.langId) return false
        if (yearRang != other.yearRang) return false
        if (sort != other.sort) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31. For example, channelId 1 and typeId 2 give 31 *
     * 1 + 2 = 33 after the second step. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = channelId
        result = 31 * result + typeId
        result = 31 * result + regionId
        result = 31 * result + langId
        result = 31 * result + yearRang.hashCode()
        result = 31 * result + sort
        return result
    }

    /**
     * The write order here is the read order the parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeInt(typeId)
        parcel.writeInt(regionId)
        parcel.writeInt(langId)
        parcel.writeString(yearRang)
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through this companion, which must be named CREATOR. newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<FilterCondition> {
        override fun createFromParcel(parcel: Parcel): FilterCondition {
            return FilterCondition(parcel)
        }

        override fun newArray(size: Int): Array<FilterCondition?> {
            return arrayOfNulls(size)
        }
    }
}
