package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/** Stand-in for GSYVideoPlayer's IPlayerManager (not served): makes the media player of one player core. */
public interface IPlayerManager {
    IjkExo2MediaPlayer initVideoPlayer(Context context);
}
