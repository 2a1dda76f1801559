/*
 * Shows a title and a column of tappable question rows from a mixed reply attachment. bindContent
 * clears the column and adds one row per item. Tapping a row builds a template and a payload from
 * that item, turning a null value or extra into an empty string. It then wraps them in a message
 * for the same session and sends it through the adapter callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class MixReplyMessageHolder extends BaseActionHolder {
    private TextView labelText;
    private LinearLayout questionContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_mix_reply;
    }

    @Override
    protected void initViews() {
        labelText = (TextView) findView(R.id.ysf_tv_mix_reply_label);
        questionContainer = (LinearLayout) findView(R.id.ysf_ll_mix_reply_question_container);
    }

    @Override
    protected final void bindContent() {
        MixReplyContent content = (MixReplyContent) message.getAttachment();
        labelText.setText(content.getTitle());
        // Clearing first keeps a reused holder from stacking rows from earlier messages.
        questionContainer.removeAllViews();
        // The margin is computed once outside the loop from dp2px(0), and every row's top margin
        // is set to it.
        int margin = DisplayUtil.dp2px(0);
        for (final MixReplyContent.MixReplyItem item : content.getItems()) {
            TextView questionText = (TextView) LayoutInflater.from(context).inflate(R.layout.ysf_message_tv_mix_reply, questionContainer, false);
            questionText.setText(item.getText());
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MixReplyTemplate mixReplyTemplate = new MixReplyTemplate();
                    mixReplyTemplate.setLabel(item.getText());
                    mixReplyTemplate.setType(item.getType());
                    MixReplyPayload mixReplyPayload = new MixReplyPayload();
                    // A null value or extra becomes "", so the payload never carries null for
                    // either field.
                    mixReplyPayload.setValue(item.getValue() == null ? "" : item.getValue());
                    mixReplyPayload.setExtra(item.getExtra() == null ? "" : item.getExtra());
                    mixReplyPayload.setLabel(item.getText());
                    mixReplyPayload.setType(item.getType());
                    mixReplyTemplate.setPayload(mixReplyPayload);
                    IMMessage chatMessage = MessageFactory.createMessage(message.getSessionId(), SessionTypeEnum.Ysf, mixReplyTemplate);
                    getAdapter().getCallback().sendMessage(chatMessage, false);
                }
            });
            // The params come from inflating with the container as parent, and are passed back
            // when the row is added.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionText.getLayoutParams();
            layoutParams.topMargin = margin;
            questionContainer.addView(questionText, layoutParams);
        }
    }
}
