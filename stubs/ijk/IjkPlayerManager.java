package ijk;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/**
 * Stand-in for the IJK player core's manager (GSYVideoPlayer's IjkPlayerManager; ijkplayer's native decoder is not
 * served): its media player hands playback to ExoPlayer, decoding in software unless GSYVideoType's MediaCodec flag
 * is on. The native decoder's thread count is only kept.
 */
public class IjkPlayerManager implements IPlayerManager {
    public static int decodeThreads;

    @Override
    public IjkExo2MediaPlayer initVideoPlayer(Context context) {
        return new IjkExo2MediaPlayer(context);
    }
}
