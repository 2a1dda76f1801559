/*
 * Plays one PlayableItem by file key through a new MediaPlayer when run() is called, and reports
 * the outcome through three overridable hooks. Completion calls onCompletion() and then releases
 * the player; an error or a stop() while running calls onError() or onInterrupt(), which release
 * by default. The running flag is set by run() and cleared by release(), so stop() has an effect
 * only between those two calls.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Plays one item with a MediaPlayer; the overridable hooks report the end, an error or an
 * interruption.
 */
public class PlayTask implements Runnable {

    protected final Handler handler;
    protected final PlayableItem item;
    private MediaPlayer player;
    private boolean running;
    /**
     * Always the music stream; no shown code changes it.
     */
    private int streamType = AudioManager.STREAM_MUSIC;

    public PlayTask(Handler handler, PlayableItem item) {
        this.handler = handler;
        this.item = item;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = true;
        // A new player is built on each run, so running a task again after release starts a fresh
        // one.
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(streamType);
            player.setDataSource(item.getKey());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayTask.this.onCompletion();
                    release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    PlayTask.this.onError("error " + what);
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare() is synchronous and blocks the thread that runs this task until the data
            // source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any failure while setting up or starting goes to onError(), which by default
            // releases the player.
            onError(e.getMessage());
        }
    }

    public void stop() {
        if (running) {
            onInterrupt();
        }
    }

    /**
     * Subclasses that override this or onInterrupt() must call release() themselves or the player
     * stays held.
     */
    public void onError(String errorInfo) {
        release();
    }

    public void onInterrupt() {
        release();
    }

    public void onCompletion() {
    }

    /**
     * Safe to call twice: the null check skips a player that was already released.
     */
    protected void release() {
        running = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
