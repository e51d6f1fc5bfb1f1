package com.selrevik.video.bean.parcel

/**
 * How a profile row is drawn.
 */
enum class UiType {
    /**
     * A when used as a value over this enum fails to compile until any added constant is handled.
     */
    BLOCK_NORMAL
}
