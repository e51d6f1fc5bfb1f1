package com.selrevik.video.tv.bean

/** A picture shape the player offers: a GSYVideoType show type and its name. */
class VideoRatioOption(val type: Int, private val name: String) {
    /**
     * The label is the name given at construction, unchanged.
     */
    fun text() = name
}
