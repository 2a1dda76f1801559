/*
 * Tracks the one item being played and the stream it plays on, leaving the actual playback to a
 * subclass through startPlayback. startPlay cancels pending work, records the item and starts it
 * either now or after a delay on the main-thread handler. reset clears the item and tells the
 * listeners it stopped. The speaker and earpiece switches change the stream type and the
 * speakerphone setting together.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one voice item at a time on the speaker or the earpiece and tells its listeners when
 * playback starts and stops.
 */
public abstract class AudioPlayerBase<T> {

    public interface PlaybackListener {
        void onPlaybackStarted(PlayableItem item);

        void onPlaybackStopped(PlayableItem item);
    }

    protected final Context context;
    protected final Handler taskHandler = new Handler(Looper.getMainLooper());
    protected PlayableItem currentItem;
    private final AudioManager audioManager;
    private final List<PlaybackListener> listeners = new ArrayList<>();
    private int streamType = AudioManager.STREAM_MUSIC;

    protected AudioPlayerBase(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    protected abstract void startPlayback(PlayableItem item);

    /** Starts the item now or after delay ms; false when it is already playing. */
    protected boolean startPlay(final PlayableItem item, int streamType, boolean immediately, long delay) {
        // Asking again for the item already recorded does nothing and returns false, whether it is
        // playing or still waiting out its delay.
        if (currentItem != null && currentItem.isSameAs(item)) {
            return false;
        }
        // Drops every pending callback on taskHandler, including the delayed start of an earlier
        // item, before the new item replaces it.
        releasePlayer();
        this.streamType = streamType;
        currentItem = item;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                // An identity check: a delayed start is skipped if another item took its place, or
                // reset cleared it, before the delay ran out.
                if (currentItem == item) {
                    startPlayback(item);
                    // Iterates over a copy, so a listener may add or remove listeners while it is
                    // being notified.
                    for (PlaybackListener listener : new ArrayList<>(listeners)) {
                        listener.onPlaybackStarted(item);
                    }
                }
            }
        };
        // An immediate start runs on the caller's thread; a delayed one runs on the main thread.
        if (immediately || delay <= 0) {
            start.run();
        } else {
            taskHandler.postDelayed(start, delay);
        }
        return true;
    }

    protected void releasePlayer() {
        // Removes all tasks and messages on this handler, not only the start runnables.
        taskHandler.removeCallbacksAndMessages(null);
    }

    protected void notifyStopped(PlayableItem item) {
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStopped(item);
        }
    }

    protected void clearCurrentItem() {
        currentItem = null;
    }

    public void reset() {
        // The item is captured before clearing so that listeners learn which item stopped; nothing
        // is sent when no item was recorded.
        PlayableItem item = currentItem;
        releasePlayer();
        clearCurrentItem();
        if (item != null) {
            notifyStopped(item);
        }
    }

    public boolean isPlaying() {
        // True from startPlay on, even while a delayed start is still pending.
        return currentItem != null;
    }

    /** AudioManager.STREAM_VOICE_CALL (0) on the earpiece, STREAM_MUSIC on the speaker. */
    public int getStreamType() {
        return streamType;
    }

    public boolean switchToSpeaker() {
        // Returns false when already on the requested output; note that startPlay sets the stream
        // type without touching the speakerphone.
        if (streamType == AudioManager.STREAM_MUSIC) {
            return false;
        }
        streamType = AudioManager.STREAM_MUSIC;
        audioManager.setSpeakerphoneOn(true);
        return true;
    }

    public boolean switchToEarpiece() {
        if (streamType == AudioManager.STREAM_VOICE_CALL) {
            return false;
        }
        streamType = AudioManager.STREAM_VOICE_CALL;
        audioManager.setSpeakerphoneOn(false);
        return true;
    }

    public void addPlaybackListener(PlaybackListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlaybackListener(PlaybackListener listener) {
        listeners.remove(listener);
    }
}
