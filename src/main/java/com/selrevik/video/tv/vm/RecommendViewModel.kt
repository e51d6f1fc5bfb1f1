/*
 * Shares recommend-screen state with its observers: a RecommendApi client built from the shared
 * Retrofit instance, a cache of paging flows keyed by Int, trigger flows for channel ids and
 * channels, and a page counter. filterConditions sits in the companion, so every instance shares
 * the same LiveData.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.config.AdultModeManager
import app.network.NetworkModule
import com.selrevik.video.bean.netapi.response.filter.FilterConditionResponse
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.RecommendBlockItem
import result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import api.RecommendApi
import trigger.TriggerFlow

class RecommendViewModel : ViewModel() {
    companion object {
        @JvmField
        val EMPTY: RecommendViewModel? = null
        @JvmField
        val filterConditions = MutableLiveData<Result2<FilterConditionResponse>>()
    }

    val pagingFlows = HashMap<Int, Flow<PagingData<RecommendBlockItem>>>()
    val api = NetworkModule.retrofit.create(RecommendApi::class.java)

    /**
     * The adult status the home tabs were built for, starting from the current one (1 while it is
     * unset); HomeObserver rebuilds the tabs when the status changes.
     */
    var channelChangeTrigger: Int = AdultModeManager.adultStatus.value ?: 1

    val channelIdSource = TriggerFlow<Int>()
    var channelIdFlow: Flow<Int> = channelIdSource.flow

    val channelSource = TriggerFlow<Channel>()
    var channelFlow: Flow<Channel> = channelSource.flow
    val currentChannel: Channel? get() = channelSource.state.value.second

    val pageTrigger = MutableStateFlow(0)
    /**
     * The page counter starts at 0. Lazily starts sharing at the first collector and keeps it
     * running until viewModelScope is cancelled. replay = 1 hands late collectors the latest page
     * number.
     */
    var pageFlow: Flow<Int> = pageTrigger.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 1,
    )
}
