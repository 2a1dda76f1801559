/*
 * Handles a choice in a message's context menu. The label chosen by position in options is
 * compared by text with each stored label, and the first match picks the action: confirm a resend,
 * copy, toggle earphone mode, open the detail screen, or delete. Actions reach the list through
 * menu.adapter and its messageArgs.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

final class MessageMenuOptionListener implements DialogUtils.OptionListener {

    final MessageListAdapter.MessageMenu menu;
    final CharSequence[] options;
    final CharSequence resendItem;
    final IMMessage message;
    final CharSequence copyItem, switchModeItem, detailItem, deleteItem;

    MessageMenuOptionListener(MessageListAdapter.MessageMenu menu, CharSequence[] options, CharSequence resendItem, IMMessage message, CharSequence copyItem, CharSequence switchModeItem, CharSequence detailItem, CharSequence deleteItem) {
        this.menu = menu;
        this.options = options;
        this.resendItem = resendItem;
        this.message = message;
        this.copyItem = copyItem;
        this.switchModeItem = switchModeItem;
        this.detailItem = detailItem;
        this.deleteItem = deleteItem;
    }

    @Override
    public final void onOptionSelected(int pos) {
        // Labels are matched by text in this order; a label that matches none of them does
        // nothing.
        if (TextUtils.equals(this.options[pos], this.resendItem)) {
            MessageListAdapter.MessageMenu owner = this.menu;
            IMMessage message = this.message;
            // The confirm dialog appears only if the message is still in the list.
            int index = MessageListAdapter.indexOfUuid(owner.adapter, message.getUuid());
            if (index >= 0) {
                DialogUtils.showConfirmDialog(owner.adapter.messageArgs.activity, owner.adapter.messageArgs.activity.getString(R.string.ysf_re_send_message), true, new ResendConfirmListener(owner, message));
            }
        } else if (TextUtils.equals(this.options[pos], this.copyItem)) { // 复制
            MessageListAdapter.MessageMenu owner = this.menu;
            IMMessage message = this.message;
            // Text messages copy their content. Other types are copied only when the attachment
            // supplies display text; otherwise nothing is copied.
            if (message.getMsgType() == MsgTypeEnum.text) {
                Activity activity = owner.adapter.messageArgs.activity;
                String text = message.getContent();
                ClipboardUtils.copy(activity, text);
            } else if (message.getAttachment() instanceof DisplayTextProvider) {
                DisplayTextProvider provider = (DisplayTextProvider) message.getAttachment();
                ClipboardUtils.copy(owner.adapter.messageArgs.activity, provider.toDisplayText(owner.adapter.messageArgs.activity));
            }
        } else if (TextUtils.equals(this.options[pos], this.switchModeItem)) {
            // Flips the stored mode, then shows a tip for the new mode.
            DeviceUtils.setEarphoneMode(!DeviceUtils.isEarphoneMode());
            int i = DeviceUtils.isEarphoneMode() ? R.string.ysf_audio_current_mode_is_earphone : R.string.ysf_audio_current_mode_is_speaker;
            MessageListAdapter.MessageMenu owner = this.menu;
            owner.adapter.showTips(i);
        } else if (TextUtils.equals(this.options[pos], this.detailItem)) {
            MessageListAdapter.MessageMenu owner = this.menu;
            IMMessage message = this.message;
            // An incoming message whose attachment is not downloaded gets a toast instead of the
            // detail screen.
            if ((message.getDirect() == MsgDirectionEnum.In) && (message.getAttachStatus() != AttachStatusEnum.transferred)) {
                ToastUtils.showToast(R.string.ysf_no_permission_audio_error);
            } else {
                // An unread incoming message is marked read and saved before its details are
                // shown.
                if ((message.getStatus() != MsgStatusEnum.read) && (message.getDirect() == MsgDirectionEnum.In)) { // 消息处于接收&&未读状态
                    message.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateMessage(message, true);
                }

                // Any playing audio is stopped first.
                PlaybackUtils.stopAudio(owner.adapter.messageArgs.activity);

                MessageDetailFragment detailFragment = MessageDetailFragment.newInstance(message);
                // Replaces the whole activity content and adds the change to the back stack, so
                // Back returns to the chat. commitAllowingStateLoss lets the commit go through
                // even after the state has been saved.
                owner.adapter.messageArgs.fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, detailFragment)
                        .addToBackStack(null).commitAllowingStateLoss();
            }
        } else if (TextUtils.equals(this.options[pos], this.deleteItem)) { // 删除
            MessageListAdapter.MessageMenu owner = this.menu;
            IMMessage message = this.message;
            // Deletes the message from the message store, then from the list adapter.
            NIMClient.getService(MsgService.class).deleteMessage(message);
            owner.adapter.itemAdapter.removeMessage(message);
        }
    }
}
