package unnamed;

import android.content.Context;

/**
 * Stops the voice message that is playing.
 */
public final class PlaybackUtils {

    private PlaybackUtils() {
    }

    public static void stopAudio(Context context) {
        AudioPlayer.getInstance().reset();
    }
}
