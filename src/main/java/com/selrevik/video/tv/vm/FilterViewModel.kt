/*
 * Holds the filter selections for a video list and requests a new list whenever one of them
 * changes. The five selection properties use observable delegates whose afterChange calls
 * fetchList only when the new value is not equal to the old one. fetchList sends a request through
 * loadFilter in viewModelScope, but only once the required selections are all non-null. The option
 * lists and the filterKey and needsReload flags are plain fields that callers fill and read; none
 * of them starts a request.
 */
package com.selrevik.video.tv.vm

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.loadFilter
import com.selrevik.video.bean.netapi.response.filter.FilterListResponse
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.tencent.mars.xlog.Log
import result.Result2
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import app.dispatch.AppDispatchers

class FilterViewModel : ViewModel() {
    companion object {
        const val TAG = "FilterViewModel"
    }

    val filterResult = MutableLiveData<Result2<FilterListResponse>>()
    /**
     * This class never reads needsReload or filterKey; reset is the only method here that writes
     * them.
     */
    var needsReload: Boolean = false
    var filterKey: String? = null

    var channels: List<Channel> = mutableListOf()
    /**
     * The reference is fixed, but the map stays empty until a caller fills it; this class never
     * adds entries.
     */
    val channelsById: ArrayMap<Int, Channel> = ArrayMap()
    var showTypesByChannel: Map<Int, List<FilterShowType>> = HashMap()
    var regions: List<FilterRegion> = mutableListOf()
    var langs: List<FilterLang> = mutableListOf()
    var yearRanges: List<FilterYearRange> = mutableListOf()
    var sorts: List<FilterSort> = mutableListOf()

    /**
     * Each delegate starts at null, and afterChange runs after the new value is stored, so
     * fetchList sees the updated selection. The != uses equals, so assigning a value equal to the
     * current one sends no request.
     */
    private val channelTypeDelegate: ReadWriteProperty<Any?, TypeChannels?> =
        object : ObservableProperty<TypeChannels?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: TypeChannels?,
                newValue: TypeChannels?,
            ) {
                if (oldValue != newValue) {
                    fetchList()
                }
            }
        }

    private val langDelegate: ReadWriteProperty<Any?, FilterLang?> =
        object : ObservableProperty<FilterLang?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: FilterLang?,
                newValue: FilterLang?,
            ) {
                Log.d(TAG, "lang : $oldValue, $newValue")
                if (oldValue != newValue) {
                    fetchList()
                }
            }
        }

    private val yearRangeDelegate: ReadWriteProperty<Any?, FilterYearRange?> =
        object : ObservableProperty<FilterYearRange?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: FilterYearRange?,
                newValue: FilterYearRange?,
            ) {
                Log.d(TAG, "yearRange : $oldValue, $newValue")
                if (oldValue != newValue) {
                    fetchList()
                }
            }
        }

    private val sortDelegate: ReadWriteProperty<Any?, FilterSort?> =
        object : ObservableProperty<FilterSort?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: FilterSort?,
                newValue: FilterSort?,
            ) {
                Log.d(TAG, "sort : $oldValue, $newValue")
                if (oldValue != newValue) {
                    fetchList()
                }
            }
        }

    private val regionDelegate: ReadWriteProperty<Any?, FilterRegion?> =
        object : ObservableProperty<FilterRegion?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: FilterRegion?,
                newValue: FilterRegion?,
            ) {
                Log.d(TAG, "region : $oldValue, $newValue")
                if (oldValue != newValue) {
                    fetchList()
                }
            }
        }

    /**
     * These lines must stay below the delegate fields. Initializers run in declaration order, and
     * `by` reads the delegate object when the line runs, so moving them above would bind to fields
     * that are still null.
     */
    var channelType: TypeChannels? by channelTypeDelegate
    var lang: FilterLang? by langDelegate
    var yearRange: FilterYearRange? by yearRangeDelegate
    var sort: FilterSort? by sortDelegate
    var region: FilterRegion? by regionDelegate

    /**
     * Only the two flags are cleared. The selections and option lists keep their values, and no
     * delegate fires, so reset never starts a request.
     */
    fun reset() {
        filterKey = null
        needsReload = false
    }

    fun fetchList() {
        // The values are copied into locals because delegated var properties cannot be smart cast.
        // After the null check they are non-null, and they are captured at call time.
        val typeChannels = channelType

        val channel = typeChannels?.channel
        val type = typeChannels?.type
        val region = region
        val lang = lang
        // yearRange is not copied. The coroutine reads the property when it runs, not when
        // fetchList is called.
        val sort = sort

        // The list is only requested once channel, type, region, language and sort are all chosen
        if (
            typeChannels != null &&
            channel != null &&
            type != null &&
            region != null &&
            lang != null &&
            sort != null
        ) {
            // No request is made while any required filter is null. yearRange is optional and is
            // sent as an empty code when it is unset.
            // The loader sets filterResult, so it starts on the main thread and fetches on io.
            viewModelScope.launch(
                context = AppDispatchers.main,
                block = {
                    loadFilter(
                        model = this@FilterViewModel,
                        channelId = channel.channelId,
                        showTypeId = type.showTypeId,
                        langId = lang.langId,
                        regionId = region.regionId,
                        yearRange = yearRange?.code.orEmpty(),
                        sortId = sort.id,
                    )
                },
            )
        }
    }

    /**
     * Equality compares both fields. Replacing TypeChannels(c, t) with a new TypeChannels(c, t)
     * sends no request, while changing only the type sends one. A pair with a null channel or type
     * is stored but never sends a request.
     */
    data class TypeChannels(@JvmField val channel: Channel?, @JvmField val type: FilterShowType?)
}
