/*
 * Presents an audio message as a PlayableItem: the key is the attachment's path, the time is its
 * duration, and sameness defers to IMMessage.isTheSame.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;

/**
 * 音频消息数据
 */
public class SessionAudioItem implements PlayableItem {

    private IMMessage session;

    public SessionAudioItem(IMMessage session) {
        this.session = session;
    }

    @Override
    public final String getKey() {
        // Assumes the attachment is an AudioAttachment; any other attachment type throws
        // ClassCastException.
        AudioAttachment audioAttachment = (AudioAttachment) session.getAttachment();

        return audioAttachment.getPath();
    }

    @Override
    public final long getTime() {
        AudioAttachment audioAttachment = (AudioAttachment) session.getAttachment();

        return audioAttachment.getDuration();
    }

    @Override
    public final boolean isSameAs(PlayableItem b) {
        // Items of any other PlayableItem type never match.
        if (SessionAudioItem.class.isInstance(b))
            return session.isTheSame(((SessionAudioItem) b).session);

        return false;
    }

    public IMMessage getSession() {
        return session;
    }
}
