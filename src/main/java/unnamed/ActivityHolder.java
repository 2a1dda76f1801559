/*
 * Shows an activity message as an optional banner image, a label and one button whose tap opens
 * the action's URL through the base holder's link handling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class ActivityHolder extends BaseActionHolder {
    private ImageView image;
    private TextView label;
    private TextView actionButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_activity;
    }

    @Override
    protected void initViews() {
        this.image = (ImageView) findView(R.id.ysf_iv_activity_img);
        this.label = (TextView) findView(R.id.ysf_tv_activity_label);
        this.actionButton = (TextView) findView(R.id.ysf_btn_activity_action);
    }

    @Override
    protected final void bindContent() {
        final ActivityMessage message = (ActivityMessage) this.message.getAttachment();
        // With no image URL the image view is hidden (8 is GONE) so it takes no space. Otherwise
        // it is shown (0 is VISIBLE) and loaded at up to bubble-max-width wide and 92dp tall.
        if (!TextUtils.isEmpty(message.getImageUrl())) {
            this.image.setVisibility(0);
            int dimension = (int) this.context.getResources().getDimension(R.dimen.ysf_bubble_max_width);
            int height = DisplayUtil.dpToPx(92.0f);
            ImageLoader.displayImage(message.getImageUrl(), this.image, dimension, height);
        } else {
            this.image.setVisibility(8);
        }
        this.label.setText(message.getLabel());
        this.actionButton.setText(message.getAction().getLabel());
        // Each bind replaces the listener, so a reused view opens the URL of the message bound
        // most recently.
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openUrl(message.getAction().getUrl());
            }
        });
    }
}
