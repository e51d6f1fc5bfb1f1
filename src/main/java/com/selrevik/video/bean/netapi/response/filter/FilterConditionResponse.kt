/*
 * Parcelable response carrying filter options: languages, show types grouped by type id, channels,
 * sorts, regions and year ranges. The constructor calls readParcel for the BaseResponse part, then
 * reads the six typed lists in the exact order writeToParcel writes them, so both orders must
 * change together. writeTypedList cannot take a Map, so typesMap is flattened into FilterShowTypes
 * entries by convertTypes on write and rebuilt by revertTypes on read.
 */
package com.selrevik.video.bean.netapi.response.filter

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange

/**
 * 筛选条件请求返回
 */
class FilterConditionResponse(parcel: Parcel) : BaseResponse() {

    var langs: List<FilterLang> = emptyList()
    /**
     * Keys are FilterShowTypes.type values. A null value is written as an empty list, so after a
     * parcel round trip no value is null.
     */
    var typesMap: Map<Int, List<FilterShowType>?> = HashMap()
    var channels: List<Channel> = emptyList()
    var sorts: List<FilterSort> = emptyList()
    var regions: List<FilterRegion> = emptyList()
    var yearRanges: List<FilterYearRange> = emptyList()

    init {
        // Must come first, mirroring super.writeToParcel being called before the lists are
        // written.
        readParcel(parcel)
        // createTypedArrayList returns null when a null list was written, and the elvis operator
        // turns that into an empty list; the same pattern repeats for each list below.
        langs = parcel.createTypedArrayList(FilterLang.CREATOR) ?: emptyList()
        val list = parcel.createTypedArrayList(FilterShowTypes.CREATOR) ?: emptyList()
        typesMap = revertTypes(list)
        channels = parcel.createTypedArrayList(Channel.CREATOR) ?: emptyList()
        sorts = parcel.createTypedArrayList(FilterSort.CREATOR) ?: emptyList()
        regions = parcel.createTypedArrayList(FilterRegion.CREATOR) ?: emptyList()
        yearRanges = parcel.createTypedArrayList(FilterYearRange.CREATOR) ?: emptyList()
    }

    /**
     * Example: {1: [a, b], 2: null} becomes two entries, type 1 with [a, b] and type 2 with [].
     * Entry order follows HashMap iteration, and revertTypes does not depend on that order.
     */
    private fun convertTypes(): List<FilterShowTypes> {
        val list = ArrayList<FilterShowTypes>()
        for (item in typesMap.entries) {
            val k = item.key
            val v = item.value
            val types = FilterShowTypes()
            types.type = k
            val realList = ArrayList<FilterShowType>()
            if (v != null) {
                realList.addAll(v)
            }
            types.list = realList
            list.add(types)
        }
        return list
    }

    private fun revertTypes(list: List<FilterShowTypes>): Map<Int, List<FilterShowType>?> {
        val map = HashMap<Int, List<FilterShowType>?>()
        for (item in list) {
            // If two entries share a type, the later one replaces the earlier one.
            map[item.type] = item.list
        }
        return map
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(langs)
        parcel.writeTypedList(convertTypes())
        parcel.writeTypedList(channels)
        parcel.writeTypedList(sorts)
        parcel.writeTypedList(regions)
        parcel.writeTypedList(yearRanges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterConditionResponse> = FilterConditionResponseCreator()
    }

    class FilterConditionResponseCreator : Parcelable.Creator<FilterConditionResponse> {
        override fun createFromParcel(parcel: Parcel): FilterConditionResponse {
            return FilterConditionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterConditionResponse?> {
            return arrayOfNulls(size)
        }
    }

}
