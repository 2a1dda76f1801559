/*
 * Renders an action-list message as a label above a vertical stack of buttons, one per action,
 * each inflated from a shared button layout. Tapping a button opens its target as a link when its
 * type is "url". Otherwise it sends the target, params and label back as a message through the
 * base holder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class ActionListHolder extends BaseActionHolder {
    private TextView label;
    private LinearLayout actionContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_action_list;
    }

    @Override
    protected void initViews() {
        this.label = (TextView) findView(R.id.ysf_tv_action_list_label);
        this.actionContainer = (LinearLayout) findView(R.id.ysf_ll_action_list_action_container);
    }

    @Override
    protected final void bindContent() {
        ActionListMessage message = (ActionListMessage) this.message.getAttachment();
        this.label.setText(message.getLabel());
        // Holders are reused across messages, so buttons from the previous binding are cleared
        // before new ones are added.
        this.actionContainer.removeAllViews();
        for (final ActionListMessage.ActionListItem item : message.getActions()) {
            TextView button = (TextView) LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_bot_button, this.actionContainer, false);
            button.setText(item.getLabel());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only "url" is handled specially here; every other type, including those
                    // ActionDispatcher routes differently, is sent as an action message.
                    if (TextUtils.equals("url", item.getType())) {
                        openUrl(item.getTarget());
                    } else {
                        sendAction(item.getTarget(), item.getParams(), item.getLabel());
                    }
                }
            });
            // Inflating with the container as parent but without attaching gives LinearLayout
            // params, which this cast relies on; the 15dp top margin spaces the buttons apart.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dpToPx(15.0f);
            this.actionContainer.addView(button, layoutParams);
        }
    }
}
