package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/** Stand-in for GSYVideoPlayer's ICacheManager (not served): gives a media player its URL, played while cached. */
public interface ICacheManager {
    void doCacheLogic(Context context, IjkExo2MediaPlayer mediaPlayer, String url);
}
