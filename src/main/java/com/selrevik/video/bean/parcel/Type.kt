package com.selrevik.video.bean.parcel

/**
 * Which profile field a ProfileEditItem edits.
 */
enum class Type {
    /**
     * A when used as a value over this enum fails to compile until any added constant is handled.
     */
    NICKNAME
}
