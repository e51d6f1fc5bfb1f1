/*
 * Pairs a channel name with a key and treats two pairs as equal only when both strings match. It
 * hashes the same two fields, so equal pairs share a hash.
 */
package com.selrevik.video.statistics

data class FlurryChannel(val channel: String, val key: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlurryChannel) return false

        if (channel != other.channel) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
