/*
 * Maps a request URI to the ExoPlayer cache key: a non-empty "uk" query value becomes the key,
 * otherwise the full URI string is used. A single shared instance, held by the nested holder, is
 * returned by get().
 */
package com.selrevik.video.util.video;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

import app.utils.StringUtils;

public class ExoCacheKeyFactory implements CacheKeyFactory {
    private static final String TAG = "ExoCacheKeyFactory";

    public static ExoCacheKeyFactory get() {
        return Singleton.getInstance();
    }

    /**
     * 根据uk获取缓存key,key为空返回url
     *
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Example: ".../a.mp4?uk=abc" and ".../b.mp4?uk=abc&t=1" both give the key "abc", so they
        // share one cached entry.
        String uk = dataSpec.uri.getQueryParameter("uk");
        if (StringUtils.isNotEmpty(uk)) {
            return uk;
        }
        return dataSpec.uri.toString();
    }

    public static class Singleton {
        private static ExoCacheKeyFactory INSTANCE = new ExoCacheKeyFactory();

        private Singleton() {
        }

        public static ExoCacheKeyFactory getInstance() {
            return INSTANCE;
        }
    }
}
