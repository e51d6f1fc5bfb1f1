package manager;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import ijk.IjkPlayerManager;

/** Stand-in for GSYVideoPlayer's PlayerFactory (not served): the player core's manager class, IJK by default. */
public class PlayerManagerHolder {
    public static Class<? extends IPlayerManager> playerManagerClass = IjkPlayerManager.class;
}
