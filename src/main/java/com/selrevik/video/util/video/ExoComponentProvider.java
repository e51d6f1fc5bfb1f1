/*
 * Builds ExoPlayer caching components once and keeps them in static fields: a size-bounded play
 * cache in one folder, a download cache spread over one or more directories, the database provider
 * both caches use, and data source factories that read through them. Each getter creates its
 * component on first call and reuses it afterwards; a cache stays null while its folder is locked
 * by another SimpleCache, so callers must handle null and a later call retries. Every cache key
 * comes from ExoCacheKeyFactory, so reading, clearing and state checks agree on the key for a URL.
 * setHttpDataSourceFactory must run before getDataSourceFactoryCache, and download directories
 * only take effect if set before the download cache is first built.
 */
package com.selrevik.video.util.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.selrevik.framework.util.FileUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.Objects;

import kotlin.Pair;

public class ExoComponentProvider {
    /**
     * 200L << 30 bytes is 200 GiB for the download cache; 1L << 30 below is 1 GiB, the default
     * play cache limit.
     */
    private static final long DEFAULT_DOWNLOAD_MAX_SIZE = 200L << 30;
    private static final long DEFAULT_PLAY_MAX_SIZE = 1L << 30;
    private static final String TAG = "ExoComponentProvider";
    public static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private static final String LIVE_CONTENT_DIRECTORY = "live-cache";

    private static List<File> downloadDirectories = new ArrayList<>();
    /**
     * Read only when the play cache is first built, so changing it afterwards does not resize an
     * open cache.
     */
    public static long playCacheSize = DEFAULT_PLAY_MAX_SIZE;
    private static ExoEventLoggerFactory sLoggerFactory;
    private static DatabaseProvider databaseProvider;
    /**
     * Points at the "downloads" subfolder of the chosen directory; compareDownloadFiles ranks
     * folders against it.
     */
    private static File currentDownloadDirectory;
    private static File playCacheDirectory;
    private static Cache playCache;
    private static Cache downloadCache;
    @Nullable
    private static DataSource.Factory dataSourceFactory;
    @Nullable
    private static DataSource.Factory readOnlyDataSourceFactory;
    public static HttpDataSource.Factory httpDataSourceFactory;

    public static String buildCacheKey(String url) {
        DataSpec dataSpec = new DataSpec(Uri.parse(url));
        return ExoCacheKeyFactory.get().buildCacheKey(dataSpec);
    }

    /**
     * A null write sink means data fetched upstream is never stored; with a null upstream, as
     * passed by getReadOnlyDataSourceFactory, reads are served only from the cache.
     * FLAG_IGNORE_CACHE_ON_ERROR makes a request bypass the cache after a cache read error.
     */
    public static CacheDataSource.Factory buildReadOnlyCacheDataSource(
            @Nullable final DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setCacheKeyFactory(ExoCacheKeyFactory.get())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * 清除指定的下载缓存,url为空时清除全部
     *
     */
    public static void clearDownloadCache(Context context, String url) {
        try {
            Cache cache = getDownloadCache(context);
            if (cache == null) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                removeCache(cache, url);
            } else {
                // Each stored key is fed back through buildCacheKey in removeCache; a key without
                // a "uk" parameter maps to itself.
                for (String key : cache.getKeys()) {
                    removeCache(cache, key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除指定的播放缓存,url为空时清除全部
     *
     */
    public static void clearPlayCache(@NonNull Context context, @Nullable String url) {
        try {
            Cache cache = getPlayCache(context);
            if (cache == null) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                removeCache(cache, url);
            } else {
                for (String key : cache.getKeys()) {
                    removeCache(cache, key);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "remove play cache failed : " + url);
        }
    }

    @Nullable
    public static DataSource.Factory getDataSourceFactoryCache(Context context) {
        // If the play cache is null because its folder is locked, this returns null and the next
        // call tries again. A null httpDataSourceFactory makes requireNonNull throw
        // NullPointerException.
        if (dataSourceFactory == null) {
            Cache cache = getPlayCache(context);
            if (cache != null) {
                Objects.requireNonNull(httpDataSourceFactory);
                // DefaultDataSourceFactory serves local URIs itself and sends http(s) requests to
                // httpDataSourceFactory.
                DefaultDataSourceFactory upstreamFactory =
                        new DefaultDataSourceFactory(
                                context,
                                new DefaultBandwidthMeter.Builder(context).build(),
                                httpDataSourceFactory);
                // Without an explicit write sink the factory uses its default one, so data fetched
                // from the network is written into the play cache.
                dataSourceFactory =
                        new CacheDataSource.Factory()
                                .setCache(cache)
                                .setCacheKeyFactory(ExoCacheKeyFactory.get())
                                .setUpstreamDataSourceFactory(upstreamFactory)
                                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
        }
        return dataSourceFactory;
    }

    /**
     * One provider is shared by both caches; setDatabaseProvider can supply it before the first
     * call.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    @Nullable
    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // With no directories configured, falls back to external app storage, or internal
            // storage when external is unavailable; the fallback is kept in the list for later
            // calls.
            if (downloadDirectories.isEmpty()) {
                File downloadDir = context.getExternalFilesDir(null);
                if (downloadDir == null) {
                    downloadDir = context.getFilesDir();
                }
                downloadDirectories.add(downloadDir);
            }

            // The cache is built when at least one "downloads" folder is free. Example: two
            // folders, one locked, gives false for allCacheLocked, so CascadeCache gets both
            // folders, locked one included. If every folder is locked, the cache stays null.
            boolean allCacheLocked = true;
            List<File> cacheFiles = new ArrayList<>();
            for (File dir : downloadDirectories) {
                File cacheFile = new File(dir, DOWNLOAD_CONTENT_DIRECTORY);
                cacheFiles.add(cacheFile);
                allCacheLocked &= SimpleCache.isCacheFolderLocked(cacheFile);
            }
            if (!allCacheLocked) {
                downloadCache =
                        new CascadeCache(
                                cacheFiles,
                                new SafeLeastRecentlyUsedCacheEvictor(DEFAULT_DOWNLOAD_MAX_SIZE),
                                getDatabaseProvider(context),
                                ExoComponentProvider::compareDownloadFiles);
            }
        }
        return downloadCache;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller affect the next cache build.
     */
    public static List<File> getDownloadDirectories() {
        return downloadDirectories;
    }

    public static synchronized ExoEventLoggerFactory getLoggerFactory() {
        if (sLoggerFactory == null) {
            // A null passed to setLoggerFactory is replaced here with the default on the next
            // call.
            sLoggerFactory = ExoComponentProvider::createPlayerEventLogger;
        }
        return sLoggerFactory;
    }

    @Nullable
    public static synchronized Cache getPlayCache(Context context) {
        if (playCache == null) {
            // The play cache lives in "live-cache" under the directory chosen once by
            // getPlayCacheDirectory.
            File cacheDir = new File(getPlayCacheDirectory(context), LIVE_CONTENT_DIRECTORY);
            // a folder can only be used by one SimpleCache instance at a time
            if (!SimpleCache.isCacheFolderLocked(cacheDir)) {
                playCache = new SimpleCache(
                        cacheDir,
                        new SafeLeastRecentlyUsedCacheEvictor(playCacheSize),
                        getDatabaseProvider(context));
            }
        }
        return playCache;
    }

    public static synchronized File getPlayCacheDirectory(Context context) {
        if (playCacheDirectory == null) {
            playCacheDirectory = context.getExternalFilesDir(null);
            if (playCacheDirectory == null) {
                playCacheDirectory = context.getFilesDir();
            }
        }
        return playCacheDirectory;
    }

    @Nullable
    public static synchronized DataSource.Factory getReadOnlyDataSourceFactory(Context context) {
        // The read-only factory serves only content already in the download cache and is rebuilt
        // after release() clears it.
        if (readOnlyDataSourceFactory == null) {
            Cache cache = getDownloadCache(context.getApplicationContext());
            if (cache != null) {
                readOnlyDataSourceFactory = buildReadOnlyCacheDataSource(null, cache);
            }
        }
        return readOnlyDataSourceFactory;
    }

    private static void removeCache(Cache cache, String url) {
        // Every span of the key is removed; a span that fails to delete is skipped so the rest are
        // still removed.
        NavigableSet<CacheSpan> spans = cache.getCachedSpans(buildCacheKey(url));
        for (CacheSpan span : spans) {
            try {
                cache.removeSpan(span);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Returns true for an empty URL, and false when the key is empty, nothing is cached, or the
     * content length is unknown. Example: length 1000 with spans at 0 (600 bytes) and 600 (400
     * bytes) sums to 1000, which is at least 1000, so the content is complete.
     */
    public static boolean resolveCacheState(Cache cache, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        String key = buildCacheKey(url);
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        NavigableSet<CacheSpan> cachedSpans = cache.getCachedSpans(key);
        if (cachedSpans.size() == 0) {
            return false;
        }

        ContentMetadata metadata = cache.getContentMetadata(key);
        // With unknown length (-1) the content cannot be known complete.
        long contentLength = metadata.get(ContentMetadata.KEY_CONTENT_LENGTH, -1L);

        long cacheLength = 0;
        for (CacheSpan cachedSpan : cachedSpans) {
            cacheLength += cache.getCachedLength(key, cachedSpan.position, cachedSpan.length);
        }

        return contentLength >= 0 && cacheLength >= contentLength;
    }

    public static void setCurrentDownloadDirectory(File downloadDirectory) {
        // Appends "downloads" so the path matches the folders that getDownloadCache builds.
        currentDownloadDirectory = new File(downloadDirectory, DOWNLOAD_CONTENT_DIRECTORY);
    }

    public static void setDatabaseProvider(DatabaseProvider databaseProvider) {
        ExoComponentProvider.databaseProvider = databaseProvider;
    }

    /**
     * An empty list throws IllegalArgumentException; the first directory becomes the current one.
     * An already built download cache keeps its old folders until release().
     */
    public static void setDownloadDirectory(List<File> directories) {
        if (directories.isEmpty()) {
            throw new IllegalArgumentException();
        } else {
            downloadDirectories.clear();
            downloadDirectories.addAll(directories);
            setCurrentDownloadDirectory(directories.get(0));
        }
    }

    public static void setHttpDataSourceFactory(HttpDataSource.Factory httpDataSourceFactory) {
        ExoComponentProvider.httpDataSourceFactory = httpDataSourceFactory;
    }

    public static void setLoggerFactory(ExoEventLoggerFactory loggerFactory) {
        sLoggerFactory = loggerFactory;
    }

    /**
     * Releases only the download cache, and the read-only factory over it; the play cache stays
     * open.
     */
    public void release() {
        if (downloadCache != null) {
            try {
                downloadCache.release();
                downloadCache = null;
                readOnlyDataSourceFactory = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Files inside the current directory come first; two inside it compare equal.
     */
    private static int compareDownloadFiles(Pair<File, Cache> a, Pair<File, Cache> b) {
        // Example: if only a is inside the current directory the result is -1; if only b is, 1. An
        // IOException from the path check makes the pair compare equal.
        try {
            if (FileUtils.isInside(a.getFirst(), currentDownloadDirectory)) {
                return FileUtils.isInside(b.getFirst(), currentDownloadDirectory) ? 0 : -1;
            }
            if (FileUtils.isInside(b.getFirst(), currentDownloadDirectory)) {
                return 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Default logger factory installed by getLoggerFactory.
     */
    public static ExoEventLogger createPlayerEventLogger(MappingTrackSelector trackSelector) {
        return new DefaultPlayerEventLogger(trackSelector);
    }
}
