package http

import okhttp3.CacheControl

object CacheControlPresets {
    /** For media requests: the player keeps its own cache, so HTTP caches are not asked. */
    val cacheControl: CacheControl = CacheControl.FORCE_NETWORK
}
