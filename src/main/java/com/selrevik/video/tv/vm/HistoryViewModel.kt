package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrevik.video.bean.parcel.Series

/**
 * Holds the watch history list, newest first, as LoadHistoryTask last read it.
 */
class HistoryViewModel : ViewModel() {
    /**
     * Holds no value until first set, so observers get nothing before then.
     */
    val historyLiveData = MutableLiveData<List<Series>>()
}
