package com.selrevik.video.tv.bean

/** A playback speed the player offers. */
class SpeedOption(val speed: Float) {
    /**
     * 1.25f gives "1.25x"; 1f gives "1.0x".
     */
    fun text() = "${speed}x"

    companion object {
        /**
         * Listed slowest first.
         */
        val ALL = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f).map(::SpeedOption)
    }
}
