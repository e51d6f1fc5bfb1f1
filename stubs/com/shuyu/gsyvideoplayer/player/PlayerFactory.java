package com.shuyu.gsyvideoplayer.player;

import ijk.IjkPlayerManager;

/** Stand-in for GSYVideoPlayer's PlayerFactory (not served): the player core's manager class, IJK by default. */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    /** A new manager of the set class. */
    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) sPlayerManager = IjkPlayerManager.class;
        try {
            return sPlayerManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
