/*
 * Builds a MessageListView inside the given root, backed by a MessageAudioAdapter, and fills it
 * from the stored conversation of the args' account and session type. A sent or incoming message
 * joins only when its session id and type match. One with the same identity replaces the existing
 * entry, and a new one is appended. A long press opens a menu whose options depend on direction,
 * status and type.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of the session screen: loads the conversation's stored messages, adds sent
 * and received ones, and offers a menu (resend, copy, delete) on a long press.
 */
public final class MessageListAdapter implements AdapterConfig<IMMessage> {

    /** The long-press menu of one message. */
    public final class MessageMenu {
        final MessageListAdapter adapter = MessageListAdapter.this;

        public void show(IMMessage message) {
            List<CharSequence> options = new ArrayList<>();
            CharSequence resend = messageArgs.activity.getString(R.string.ysf_re_send_message);
            CharSequence copy = "复制";
            CharSequence switchMode = DeviceUtils.isEarphoneMode() ? "切换到扬声器" : "切换到听筒";
            CharSequence detail = "详情";
            CharSequence delete = "删除";
            // Resend is offered only for an outgoing message whose sending failed.
            if (message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.fail) {
                options.add(resend);
            }
            // Copy also covers attachments that give display text, such as the link and list
            // templates.
            if (message.getMsgType() == MsgTypeEnum.text || message.getAttachment() instanceof DisplayTextProvider) {
                options.add(copy);
            }
            if (message.getMsgType() == MsgTypeEnum.audio) {
                options.add(switchMode);
                options.add(detail);
            }
            options.add(delete);
            // A failed outgoing text gives resend, copy, delete; an incoming audio gives switch,
            // detail, delete. The chosen index refers to this array, so its positions vary with
            // the options added.
            final CharSequence[] items = options.toArray(new CharSequence[0]);
            final MessageMenuOptionListener listener = new MessageMenuOptionListener(this, items, resend, message, copy, switchMode, detail, delete);
            String[] labels = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                labels[i] = items[i].toString();
            }
            DialogUtils.show(messageArgs.activity, null, labels, new DialogUtils.Listener() {
                @Override
                public void onSelect(int index) {
                    listener.onOptionSelected(index);
                }
            });
        }

        /** Takes the message out of the list and sends it again. */
        public void resendMessage(IMMessage message) {
            // Removing it first means that if it returns through addMessage, put appends it at the
            // end instead of replacing it at its old position.
            itemAdapter.removeMessage(message);
            items.remove(message);
            message.setStatus(MsgStatusEnum.sending);
            messageArgs.callback.sendMessage(message, false);
        }
    }

    /**
     * Not final: reload swaps it, which changes the account and session type used by loading and
     * isMyMessage.
     */
    MessageFragmentArgs messageArgs;
    final MessageAudioAdapter itemAdapter;
    /**
     * A long-pressed row's position is used as an index into this list.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MessageListView listView;
    private final View rootView;
    private final MessageActionListener actionListener = new MessageActionListener(this);
    private boolean enabled = true;

    public MessageListAdapter(MessageFragmentArgs args, View rootView) {
        this.messageArgs = args;
        this.rootView = rootView;
        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        if (rootParams != null) {
            rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        listView = new MessageListView(rootView.getContext());
        listView.setDivider(null);
        // Normal transcript mode scrolls to new rows only when the last row is already visible.
        listView.setTranscriptMode(MessageListView.TRANSCRIPT_MODE_NORMAL);
        ((ViewGroup) rootView).addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        itemAdapter = new MessageAudioAdapter(rootView.getContext(), items, this);
        listView.setAdapter(itemAdapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                new MessageMenu().show(items.get(position));
                return true;
            }
        });
        loadMessages();
    }

    /** The index of the message with this uuid, -1 when it is not in the list. */
    static int indexOfUuid(MessageListAdapter adapter, String uuid) {
        // A linear scan by uuid; for [a, b, c] and c's uuid it returns 2.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void loadMessages() {
        // Cleared first so a reload replaces rather than appends; with an empty account the list
        // stays empty.
        items.clear();
        if (!TextUtils.isEmpty(messageArgs.account)) {
            items.addAll(NIMClient.getService(MsgService.class).queryMessageList(messageArgs.account, messageArgs.sessionType));
        }
        itemAdapter.addMessages(items, true, true);
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public MessageFragmentCallback getCallback() {
        return messageArgs.callback;
    }

    public void reload(MessageFragmentArgs args) {
        this.messageArgs = args;
        loadMessages();
    }

    private boolean isMyMessage(IMMessage message) {
        // Both session id and type must match, so a message with the same id in another session
        // type is ignored.
        return TextUtils.equals(message.getSessionId(), messageArgs.account)
                && message.getSessionType() == messageArgs.sessionType;
    }

    private void put(IMMessage message) {
        // On a match isTheSame replaces the entry at its position, and addMessages is not called;
        // only new messages are handed to itemAdapter and appended.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                items.set(i, message);
                return;
            }
        }
        List<IMMessage> added = new ArrayList<>(1);
        added.add(message);
        itemAdapter.addMessages(added, false, true);
        items.add(message);
    }

    public void onMessageSent(IMMessage message) {
        addMessage(message);
    }

    public void addMessage(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        put(message);
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void onIncomingMessages(List<IMMessage> messages) {
        boolean changed = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                put(message);
                changed = true;
            }
        }
        if (changed) {
            // The position is read before notifying, so the list follows new messages only when
            // the user was already at the bottom; a reader scrolled up keeps the place.
            boolean atBottom = isAtBottom();
            itemAdapter.notifyDataSetChanged();
            if (atBottom) {
                scrollToBottom();
            }
        }
    }

    public void refreshMessageList() {
        itemAdapter.notifyDataSetChanged();
    }

    public void setBackground(String uri, int color) {
        if (!TextUtils.isEmpty(uri)) {
            // The uri is reduced to its path and decoded as a file. If decoding fails the color is
            // used instead, and a color of 0 leaves the background unchanged.
            Drawable drawable = Drawable.createFromPath(Uri.parse(uri).getPath());
            if (drawable != null) {
                listView.setBackgroundDrawable(drawable);
                return;
            }
        }
        if (color != 0) {
            listView.setBackgroundColor(color);
        }
    }

    public boolean isAtBottom() {
        return listView.isLastItemVisible();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            // Selecting the last index, for example 9 for ten messages, brings it into view; an
            // empty list is skipped because -1 is no position.
            listView.setSelection(items.size() - 1);
        }
    }

    public void showTips(int resId) {
        Toast.makeText(rootView.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** A disabled list shows its messages but takes no taps. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Only long presses are switched off; apart from that, enabled is only reported back by
        // isEnabled.
        listView.setLongClickable(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        itemAdapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        // AudioPlayer is reached through getInstance, so its state outlives this adapter unless it
        // is reset here.
        AudioPlayer.getInstance().reset();
    }

    @Override
    public int getViewTypeCount() {
        return MsgViewHolderFactory.getViewTypeCount();
    }

    @Override
    public int getViewType(IMMessage item) {
        return MsgViewHolderFactory.getViewType(item);
    }

    @Override
    public MsgViewHolderBase createViewHolder(IMMessage item) {
        return MsgViewHolderFactory.getViewHolder(item);
    }

    @Override
    public void bindViewHolder(MsgViewHolderBase holder, IMMessage item) {
        // Holders receive this adapter, which is how the evaluation holder reaches getCallback.
        holder.bind(this, item);
    }
}
