/*
 * Message list adapter that marks a message read and saves it once a bound item's view holder
 * reports that it was displayed. It keeps per-message playback progress and a set of flagged
 * message ids, both keyed by UUID. addMessages flags a message when it opens a new five-minute
 * window after the previous flagged one. removeMessage hands the flag and the lastPlayed marker to
 * a neighbour when a flagged message is deleted.
 */
package unnamed;

import android.content.Context;

import com.qiyukf.nim.uikit.session.helper.SendImageHelper;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;

public final class MessageAudioAdapter extends BaseMessageAdapter<IMMessage> {

    private Listener listener;
    private IMMessage lastPlayed;
    /**
     * Keyed by UUID; getProgress returns 0 for an id that was never set.
     */
    private Map<String, Float> progressById;
    /**
     * UUIDs of flagged messages; addMessages never adds notifications here.
     */
    private Set<String> unreadIds;

    public MessageAudioAdapter(Context context, List<IMMessage> messages, AdapterConfig config) {
        super(context, messages, config);

        progressById = new HashMap<>();
        unreadIds = new HashSet<>();
    }

    @Override
    protected final void onItemBound(int pos) {
        super.onItemBound(pos);

        IMMessage message = getItem(pos);
        MsgViewHolderBase viewHolder = MsgViewHolderFactory.getViewHolder(message);
        if (viewHolder != null) {
            boolean isPlayed = message.getStatus() == MsgStatusEnum.read;
            // The read status is saved only when onDisplay returns true for a message that is not
            // yet read, so each message is written once. The cast requires the message to be an
            // IMMessageImpl.
            if (viewHolder.onDisplay(context, message, isPlayed) && !isPlayed) {
                message.setStatus(MsgStatusEnum.read);
                MessageManager.updateMessage((IMMessageImpl) message);
            }
        }
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final boolean isUnread(IMMessage message) {
        return unreadIds.contains(message.getUuid());
    }

    private void markUnread(IMMessage targetMessage, boolean unread) {
        if (unread) {
            unreadIds.add(targetMessage.getUuid());
        } else {
            unreadIds.remove(targetMessage.getUuid());
        }
    }

    private static boolean isNotification(IMMessage message) {
        switch (message.getMsgType()) {
            case notification:
                return true;
            default:
                return false;
        }
    }

    public final void removeMessage(IMMessage target) {
        if (target == null) {
            return;
        }

        // 遍历删除
        int deletePosition = 0;
        // Stops at the first item that isTheSame as target. If none matches, deletePosition ends
        // equal to getCount and nothing is removed.
        for (IMMessage msg : getItems()) {
            if (msg.isTheSame(target)) {
                break;
            }
            deletePosition++;
        }
        if (deletePosition < getCount()) {
            getItems().remove(deletePosition);

            // When the removed message was flagged, the flag decision passes to the item that now
            // sits at its place.
            if (isUnread(target)) {
                markUnread(target, false);

                if (getCount() > 0) {
                    // If the last item was removed, the one before it is used: removing index 2 of
                    // 3 leaves a count of 2, so index 1 is checked.
                    int nextPosition = deletePosition == getCount() ? deletePosition - 1 : deletePosition;
                    IMMessage nextMessage = getItem(nextPosition);
                    // A notification neighbour loses its flag. If lastPlayed was the removed
                    // message, lastPlayed moves to the last flagged message counting from the end,
                    // or to null if none is flagged.
                    if (isNotification(nextMessage)) {
                        markUnread(nextMessage, false);
                        if (lastPlayed == null || !lastPlayed.isTheSame(target)) {
                            // 继续
                        } else {
                            lastPlayed = null;

                            for (int i = getCount() - 1; i >= 0; i--) {
                                nextMessage = getItem(i);
                                if (isUnread(nextMessage)) {
                                    lastPlayed = nextMessage;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Any other neighbour takes the flag, and it becomes lastPlayed when
                        // lastPlayed is null or was the removed message.
                        markUnread(nextMessage, true);
                        if (lastPlayed != null &&
                                (lastPlayed == null || !lastPlayed.isTheSame(target))) {
                            // 继续
                        } else {
                            lastPlayed = nextMessage;
                        }
                    }
                } else {
                    // An emptied list has no lastPlayed.
                    lastPlayed = null;
                }
            }

            notifyDataSetChanged();
        }
    }

    public final void setProgress(IMMessage message, float progress) {
        progressById.put(message.getUuid(), progress);
    }

    public final void addMessages(List<IMMessage> messages, boolean clearLastPlayed, boolean saveLastPlayed) {
        // Starting from lastPlayed lets a new batch continue the gaps of earlier messages. With
        // clearLastPlayed set, the first non-notification in the batch is flagged.
        IMMessage prevMessage = clearLastPlayed ? null : lastPlayed;
        for (IMMessage message : messages) {
            boolean isTooCloseTime;
            // Notifications are never flagged and never become prevMessage.
            if (isNotification(message)) {
                isTooCloseTime = true;
                markUnread(message, false);
            } else if (prevMessage != null) {
                // Example: with prev at 0 ms, a message at 120000 ms is within 300000, so it stays
                // unflagged and prev is unchanged; a message at 400000 ms is flagged and becomes
                // prev.
                isTooCloseTime = message.getTime() - prevMessage.getTime() < 300000;
                markUnread(message, !isTooCloseTime);
            } else {
                isTooCloseTime = false;
                markUnread(message, true);
            }

            if (!isTooCloseTime) {
                prevMessage = message;
            }
        }

        // The last flagged message is stored as lastPlayed for later batches only when
        // saveLastPlayed is set.
        if (saveLastPlayed) {
            lastPlayed = prevMessage;
        }
    }

    public final float getProgress(IMMessage message) {
        Float progress = progressById.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * Owner callbacks set through setListener; this class only stores the listener and hands it
     * back.
     */
    public interface Listener {
        void onMediaSelected(SendImageHelper.Callback target);

        void onRefresh();

        void onItemClick(IMMessage message);

        void onItemLongClick(IMMessage message);

        boolean canSelect(IMMessage message);

        void onSelectionChanged();

        boolean isSelectionMode();
    }
}
