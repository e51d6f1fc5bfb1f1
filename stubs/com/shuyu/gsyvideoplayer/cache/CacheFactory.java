package com.shuyu.gsyvideoplayer.cache;

import androidx.annotation.Nullable;

/** Stand-in for GSYVideoPlayer's CacheFactory (not served): the cache manager class the player view uses. */
public class CacheFactory {
    @Nullable
    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    /** A new manager of the set class, or null when none is set. */
    @Nullable
    public static ICacheManager getCacheManager() {
        try {
            // Gives null when unset; GSYVideoPlayer falls back to ProxyCacheManager.
            return sCacheManager == null ? null : sCacheManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
