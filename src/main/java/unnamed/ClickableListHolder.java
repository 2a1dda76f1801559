/*
 * Base holder for a message shown as an optional header, a list of tappable items and an optional
 * footer inside one bubble. Subclasses supply the header and footer strings, the items, how each
 * item is rendered and what a tap does. bindContentView rebuilds the items on every bind and
 * decides which sections and dividers show. Text size and colors follow the SDK's UI customization
 * when it sets them, falling back to built-in resources otherwise.
 */
package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

import java.util.List;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.unicorn.api.UICustomization;

public abstract class ClickableListHolder<T> extends MsgViewHolderBase {
    protected LinearLayout contentLayout;
    private View headerView;
    private TextView headerText;
    private View headerDivider;
    private LinearLayout itemsLayout;
    private View footerView;
    private TextView footerText;
    private View footerDivider;

    /**
     * Only a positive configured text size overrides the layout's size; 0 or less keeps it.
     */
    private static void applyTextScale(TextView textView) {
        UICustomization uiConfig = SdkCore.getOptions().uiCustomization;
        if (uiConfig != null && uiConfig.textSize > 0.0f) {
            textView.setTextSize(uiConfig.textSize);
        }
    }

    /**
     * Rich text goes to ContentDecryptor, limited to the bubble content max width; plain text has
     * emoticons replaced and links made clickable.
     */
    private void bindText(TextView textView, String str, boolean useIrich) {
        applyTextScale(textView);
        if (useIrich) {
            ContentDecryptor.setRichText(textView, str, (int) textView.getResources().getDimension(R.dimen.ysf_bubble_content_max_width), message.getSessionId());
            return;
        }
        Context context = this.context;
        textView.setText(com.qiyukf.nim.uikit.session.helper.LinkSpanHelper.linkify(context,
                com.qiyukf.nim.uikit.session.emoji.MoonUtil.replaceEmoticons(context, str, message.getSessionId())));
    }

    private static int defaultTextColor(Context context) {
        UICustomization uiConfig = SdkCore.getOptions().uiCustomization;
        // A color of 0 counts as unset, so fully transparent black cannot be configured here and
        // the resource color is used instead.
        if (uiConfig != null && uiConfig.textColor != 0) {
            return uiConfig.textColor;
        }
        return context.getResources().getColor(R.color.ysf_black_2b2b2b);
    }

    private static int linkColor(Context context) {
        UICustomization uiConfig = SdkCore.getOptions().uiCustomization;
        if (uiConfig != null && uiConfig.linkColor != 0) {
            return uiConfig.linkColor;
        }
        return context.getResources().getColor(R.color.ysf_text_link_color_blue);
    }

    protected abstract String getFooterText();

    protected abstract List<T> getItems();

    protected boolean isHeaderRich() {
        return false;
    }

    protected boolean isFooterRich() {
        return false;
    }

    protected abstract void bindItemView(TextView textView, T item);

    protected abstract void onItemSelected(T item);

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_clickable_list;
    }

    @Override
    protected void initViews() {
        this.contentLayout = (LinearLayout) findView(R.id.ysf_clickable_list_content);
        this.headerView = findView(R.id.ysf_clickable_list_header);
        this.headerText = (TextView) findView(R.id.ysf_clickable_list_header_text);
        this.headerDivider = findView(R.id.ysf_clickable_list_header_divider);
        this.itemsLayout = (LinearLayout) findView(R.id.ysf_clickable_list_container);
        this.footerView = findView(R.id.ysf_clickable_list_footer);
        this.footerText = (TextView) findView(R.id.ysf_clickable_list_footer_text);
        this.footerDivider = findView(R.id.ysf_clickable_list_footer_divider);
        // Header and footer get their colors and link touch handling once here, because none of it
        // depends on the bound message.
        this.headerText.setTextColor(defaultTextColor(this.headerText.getContext()));
        this.headerText.setLinkTextColor(linkColor(this.headerText.getContext()));
        this.headerText.setOnTouchListener(com.qiyukf.nim.uikit.session.helper.LinkTouchListener.getInstance());
        this.footerText.setTextColor(defaultTextColor(this.footerText.getContext()));
        this.footerText.setLinkTextColor(linkColor(this.footerText.getContext()));
        this.footerText.setOnTouchListener(com.qiyukf.nim.uikit.session.helper.LinkTouchListener.getInstance());
    }

    @Override
    protected void bindContentView() {
        TextView textView;
        int color;
        // The background is chosen by message direction and set on the content layout;
        // leftBackground and rightBackground return 0, so the base class adds none.
        this.contentLayout.setBackgroundResource(isReceivedMessage() ? R.drawable.ysf_message_left_bg_no_padding_selector : R.drawable.ysf_message_right_bg_no_padding_selector);
        String headerText = getHeaderText();
        if (!TextUtils.isEmpty(headerText)) {
            this.headerView.setVisibility(0);
            // The header divider starts hidden and is turned on below only if items follow the
            // header.
            this.headerDivider.setVisibility(8);
            bindText(this.headerText, headerText, isHeaderRich());
        } else {
            this.headerView.setVisibility(8);
        }
        List<T> items = getItems();
        // Old item views are cleared on every bind since the holder is reused.
        this.itemsLayout.removeAllViews();
        if (items != null && !items.isEmpty()) {
            this.itemsLayout.setVisibility(0);
            if (this.headerView.getVisibility() == 0) {
                this.headerDivider.setVisibility(0);
            }
            for (int i = 0; i < items.size(); i++) {
                // Captured as final so each listener reports its own item rather than whatever the
                // loop reached last.
                final T item = items.get(i);
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_clickable_item, null);
                TextView itemText = (TextView) inflate.findViewById(R.id.ysf_clickable_item_text);
                applyTextScale(itemText);
                bindItemView(itemText, item);
                // Enabled items use the link color; disabled items are marked disabled and drawn
                // grey.
                if (isItemEnabled()) {
                    itemText.setEnabled(true);
                    color = linkColor(itemText.getContext());
                    textView = itemText;
                } else {
                    itemText.setEnabled(false);
                    textView = itemText;
                    color = this.context.getResources().getColor(R.color.ysf_grey_999999);
                }
                textView.setTextColor(color);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ClickableListHolder.this.onItemSelected(item);
                    }
                });
                // The item is inflated without a parent, so its size comes from here: match-parent
                // width (-1) and wrap-content height (-2).
                this.itemsLayout.addView(inflate, -1, -2);
            }
        } else {
            this.itemsLayout.setVisibility(8);
        }
        String footerText = getFooterText();
        if (!TextUtils.isEmpty(footerText)) {
            this.footerView.setVisibility(0);
            // The footer text is normalized before binding. Its divider shows only when the header
            // or items are visible above it, so a footer on its own has no divider.
            bindText(this.footerText, StringUtil.normalize(footerText), isFooterRich());
            if (this.headerView.getVisibility() == 0 || this.itemsLayout.getVisibility() == 0) {
                this.footerDivider.setVisibility(0);
            } else {
                this.footerDivider.setVisibility(8);
            }
        } else {
            this.footerView.setVisibility(8);
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    protected abstract String getHeaderText();

    /**
     * Subclasses return false to render every item grey and disabled.
     */
    protected boolean isItemEnabled() {
        return true;
    }
}
