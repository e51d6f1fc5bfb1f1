package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrevik.video.bean.netapi.response.Notice

/**
 * The main screen's start-up facts: the device identity (null until fetched, or when fetching
 * failed) and the notices of the global config in display order.
 */
class HomeViewModel : ViewModel() {
    /**
     * Holds no value at all before the first set.
     */
    val identity = MutableLiveData<String?>()
    /**
     * A plain list: unlike identity, changes to it notify no one.
     */
    val noticeList = mutableListOf<Notice>()
}
