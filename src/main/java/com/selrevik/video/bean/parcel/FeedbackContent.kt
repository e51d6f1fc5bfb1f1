/*
 * Bundles feedback text with the device model, the app version and optional user info.
 */
package com.selrevik.video.bean.parcel

data class FeedbackContent(
    val desc: String,
    val deviceModel: String,
    val userInfo: UserInfo?=null,
    val appVersion:Int,
)
