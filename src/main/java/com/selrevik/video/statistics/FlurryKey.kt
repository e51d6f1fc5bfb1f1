/*
 * Groups a package name, its default key and an optional list of channel keys. Equality compares
 * all three, and the list is compared element by element in order.
 */
package com.selrevik.video.statistics

data class FlurryKey(val pkg: String, val defaultKey: String, val channels: List<FlurryChannel>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlurryKey) return false

        if (pkg != other.pkg) return false
        if (defaultKey != other.defaultKey) return false
        if (channels != other.channels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pkg.hashCode()
        result = 31 * result + defaultKey.hashCode()
        // A null channels list adds 0 to the hash.
        result = 31 * result + (channels?.hashCode() ?: 0)
        return result
    }
}
