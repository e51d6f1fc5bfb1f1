/*
 * Keeps an account string and a LiveData of Result2 login responses that callers set and observe.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrevik.video.bean.netapi.response.login.LoginResponse
import result.Result2

class LoginViewModel : ViewModel() {
    var account: String? = null
    val loginResult = MutableLiveData<Result2<LoginResponse>>()
}
