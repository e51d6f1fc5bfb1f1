/*
 * Wraps an optional list of FlurryKey entries. Two wrappers are equal when their lists are equal,
 * and a null list hashes to 0.
 */
package com.selrevik.video.statistics

data class FlurryKeys(val keys: List<FlurryKey>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlurryKeys) return false

        if (keys != other.keys) return false

        return true
    }

    override fun hashCode(): Int {
        return keys?.hashCode() ?: 0
    }
}
