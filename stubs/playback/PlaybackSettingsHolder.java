package playback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager option list (not served): the native IJK player's options. The
 * IJK-core stand-in plays through ExoPlayer, which takes no such options, so the list is only kept.
 */
public class PlaybackSettingsHolder {
    private static final PlaybackSettingsHolder CURRENT = new PlaybackSettingsHolder();

    public List<Object> items = new ArrayList<>();

    public static PlaybackSettingsHolder current() {
        return CURRENT;
    }
}
