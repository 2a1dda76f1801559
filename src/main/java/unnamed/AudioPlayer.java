/*
 * Plays voice messages through one shared player built on AudioPlayerBase. play and playAudio wrap
 * a message in SessionAudioItem and hand it to startPlay, and startPlayback then posts a PlayTask
 * to taskHandler. When a task completes and setPlayContext has turned on auto-play with an adapter
 * and a current message, the completion handler looks forward in the adapter's list for the next
 * unread incoming audio with a downloaded attachment, marks it read and plays it. Error, interrupt
 * and reset clear that context. When nothing follows, listeners are told that playback stopped.
 */
package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.R;

import java.util.List;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;

public class AudioPlayer extends AudioPlayerBase<IMMessage> {

    /**
     * Created lazily by getInstance with the SDK context. The completion handler also reads it
     * directly and skips auto-play while it is null.
     */
    static AudioPlayer instance = null;

    public static AudioPlayer getInstance() {
        if (instance == null)
            synchronized (AudioPlayer.class) {
                if (instance == null)
                    instance = new AudioPlayer(SdkCore.getContext());
            }

        return instance;
    }

    private AudioPlayer(Context context) {
        super(context);
    }

    @Override
    protected final void startPlayback(PlayableItem item) {
        // Each callback first checks isRunning, so a task that is no longer running cannot change
        // the player's state.
        PlayTask audioTask = new PlayTask(taskHandler, item) {

            @Override
            public final void onError(String errorInfo) {
                if (!isRunning())
                    return;

                super.onError(errorInfo);

                // Dropping the auto-play context on failure keeps a later completion from chaining
                // into another message.
                AudioPlayer.this.setPlayContext(false, null, null);
            }

            @Override
            public final void onInterrupt() {
                if (!isRunning())
                    return;

                super.onInterrupt();

                AudioPlayer.this.setPlayContext(false, null, null);
            }

            @Override
            public final void onCompletion() {
                if (!isRunning())
                    return;

                // The player is released before the handler decides whether a follow-up message is
                // played.
                AudioPlayer.this.releasePlayer();

                boolean isContinue = true;
                // Auto-play needs all three context values; without any one of them the code falls
                // through to the stop notification.
                if (AudioPlayer.this.autoPlayNext && AudioPlayer.this.adapter != null && AudioPlayer.this.playingMessage != null) {
                    boolean playEnabled = false, reponsible = true;
                    List<IMMessage> messages = AudioPlayer.this.adapter.getItems();
                    int currentIndex = 0, nextIndex = -1;
                    // If the playing message is not in the list, currentIndex stays 0 and the
                    // search starts from the top.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).equals(AudioPlayer.this.playingMessage)) {
                            currentIndex = i;
                            break;
                        }
                    }

                    // 顺序找到下一条未读的语音消息
                    for (int n = currentIndex; n < messages.size(); n++) {
                        // The scan starts at currentIndex itself, but playAudio marks an unread
                        // incoming audio read once it starts, so a message played that way does
                        // not match again. Example: with the played item at index 2, a text at 3
                        // and an unread downloaded incoming audio at 4, nextIndex becomes 4.
                        IMMessage m = messages.get(n);
                        if (isUnreadIncomingAudio(m)) {
                            nextIndex = n;
                            break;
                        }
                    }

                    if (nextIndex != -1) {
                        final IMMessage nextMessage = messages.get(nextIndex);
                        AudioAttachment nextAudio = (AudioAttachment) nextMessage.getAttachment();
                        // If the player or the attachment is missing, reponsible is cleared, so
                        // the context is kept but playback still stops below. If the attachment is
                        // not yet downloaded, reponsible stays true, so the context is cleared and
                        // playback ends.
                        if (AudioPlayer.instance == null || nextAudio == null) {
                            // 播放上下文保持不变
                            reponsible = false;
                        } else if (nextMessage.getAttachStatus() == AttachStatusEnum.transferred) {
                            // The message is marked read before it plays, so the next completion's
                            // scan skips it.
                            if (nextMessage.getStatus() != MsgStatusEnum.read) {
                                nextMessage.setStatus(MsgStatusEnum.read);

                                NIMClient.getService(MsgService.class)
                                        .updateMessage(nextMessage, false);
                            }

                            int mode = AudioPlayer.this.getStreamType();
                            // Reuses the current stream type so earpiece or speaker output carries
                            // over, and passes a zero delay.
                            AudioPlayer.instance.playAudio(nextMessage, mode, false, 0);
                            // Moving playingMessage forward makes the next completion search
                            // onward from this message.
                            AudioPlayer.this.playingMessage = nextMessage;
                            AudioPlayer.this.adapter.notifyDataSetChanged();

                            // The context stays as it is and the stop notification below is
                            // skipped, because a follow-up is playing.
                            reponsible = false;
                            isContinue = false;
                            playEnabled = true;
                        }
                    }

                    // When nothing was started, the context is cleared unless reponsible was
                    // turned off, and the stop is always notified.
                    if (!playEnabled) {
                        if (reponsible) {
                            AudioPlayer.this.setPlayContext(false, null, null);
                        }
                        isContinue = true;
                    }
                }

                if (isContinue) {
                    // Listeners hear of the stop, and the current item is dropped, only when no
                    // follow-up was started.
                    AudioPlayer.this.notifyStopped(AudioPlayer.this.currentItem);
                    AudioPlayer.this.clearCurrentItem();
                }
            }
        };

        // The task runs on taskHandler's thread, not on the caller's.
        taskHandler.post(audioTask);
    }

    public final void play(final IMMessage message, final int streamType) {
        // User-started playback passes immediately=true and a 500 ms delay to startPlay.
        playAudio(message, streamType, true, 500);
    }

    /**
     * ************************************** 自动播放下一条逻辑 **************************************
     */

    boolean autoPlayNext = false;
    /**
     * Auto-play context. setPlayContext sets all three values together, and error, interrupt and
     * reset set them back to false and null.
     */
    BaseMessageAdapter adapter = null;
    IMMessage playingMessage = null;

    public final void setPlayContext(boolean autoPlayNext, BaseMessageAdapter messageAdapter,
                                     IMMessage message) {
        this.autoPlayNext = autoPlayNext;
        this.adapter = messageAdapter;
        this.playingMessage = message;
    }

    /**
     * True only for an incoming audio message whose attachment is downloaded and whose status is
     * not read.
     */
    private static boolean isUnreadIncomingAudio(IMMessage msg) {
        return msg.getMsgType() == MsgTypeEnum.audio && msg.getDirect() == MsgDirectionEnum.In
                && msg.getAttachStatus() == AttachStatusEnum.transferred
                && msg.getStatus() != MsgStatusEnum.read;
    }

    private void playAudio(final IMMessage message, final int streamType, boolean immediately, long delayTime) {
        // Without external storage a toast is shown and nothing is played.
        if (StorageUtils.isExternalStorageExist()) {
            if (startPlay(new SessionAudioItem(message), streamType, immediately, delayTime)) {
                // The read status is written only after startPlay accepts the item, and only for
                // an unread, downloaded incoming audio.
                if (isUnreadIncomingAudio(message)) {
                    message.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateMessage(message, false);
                }
            }
        } else {
            ToastUtils.showLongToast(R.string.ysf_audio_record_sdcard_not_exist_error);
        }
    }

    @Override
    public final void reset() {
        // Also clears the auto-play context, so a completion that arrives after reset does not
        // chain.
        super.reset();
        setPlayContext(false, null, null);
    }

    public final IMMessage getCurrentAudioMessage() {
        // Returns null unless something is playing and the current item wraps a message.
        if (isPlaying() && SessionAudioItem.class.isInstance(currentItem)) {
            return ((SessionAudioItem) currentItem).getSession();
        }

        return null;
    }
}
