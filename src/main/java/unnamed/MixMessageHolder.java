/*
 * Renders a mixed bot message as a vertical stack with one view per item: an image, a button, rich
 * text or plain text. bindContent clears the container, then inflates a view for each item based
 * on the item's type checks. Image taps open a preview, and button taps either send an action or
 * open a URL. Rich text is rendered by ContentDecryptor with an image width limit and the
 * message's session id. Every item after the first gets a 10 dp top margin.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.ui.activity.UrlImagePreviewActivity;

import java.util.ArrayList;

public class MixMessageHolder extends BaseActionHolder {
    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_mix;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.ysf_message_mix_container);
    }

    @Override
    protected final void bindContent() {
        // Reused holders would otherwise keep the previous message's item views.
        container.removeAllViews();
        MixContent content = (MixContent) message.getAttachment();
        for (int i = 0; i < content.getItems().size(); i++) {
            final MixContent.MixItem item = (MixContent.MixItem) content.getItems().get(i);
            View itemView;
            // The checks run in order: image first, then send-action or button, then rich text,
            // and plain text otherwise. An item that matches several checks takes the first branch
            // it matches.
            if (item.isImage()) {
                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.ysf_message_item_bot_image, container, false);
                itemView = imageView;
                ImageLoader.load(item.getImageUrl(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        ArrayList<String> picList = new ArrayList(1);
                        picList.add(item.getImageUrl());
                        UrlImagePreviewActivity.start(MixMessageHolder.this.context, picList, 0);
                    }
                });
            } else if (item.isSendAction() || item.isButton()) {
                TextView buttonView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_bot_button, this.container, false);
                itemView = buttonView;
                buttonView.setText(item.getText());
                buttonView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // Send-action items send their action, data and text. Other button items
                        // treat their action string as a URL to open.
                        if (item.isSendAction()) {
                            MixMessageHolder.this.sendAction(item.getAction(), item.getData(), item.getText());
                        } else {
                            MixMessageHolder.this.openUrl(item.getAction());
                        }
                    }
                });
            } else if (item.isRichText()) {
                TextView richTextView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_bot_text, this.container, false);
                itemView = richTextView;
                // Rich-text images are capped at a width taken from a dimension resource.
                int maxWidth = (int) richTextView.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
                ContentDecryptor.applyRichText(richTextView, item.getText(), maxWidth, this.message.getSessionId());
                richTextView.setOnTouchListener(com.qiyukf.nim.uikit.session.helper.LinkTouchListener.getInstance());
            } else {
                TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_bot_text, this.container, false);
                itemView = textView;
                textView.setText(item.getText());
            }
            // Inflating with the container as parent, without attaching, gives LinearLayout params
            // that can be cast here. For example, with 3 items the second and third get 10 dp
            // above them.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            if (i > 0) {
                layoutParams.setMargins(0, DisplayUtil.dp2px(10.0f), 0, 0);
            }
            this.container.addView(itemView);
        }
    }
}
