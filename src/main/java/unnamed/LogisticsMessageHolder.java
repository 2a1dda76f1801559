/*
 * Shows a logistics message: a label, the latest status as the title, a timeline of transport
 * records and an optional footer link. With more than three records and the content not expanded,
 * only the first three are shown along with a "more" control. Tapping it marks the content
 * expanded, hides the control and redraws every record. The expanded flag lives on the attachment,
 * so later binds of the same message keep all records visible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

import java.util.List;

public class LogisticsMessageHolder extends BaseActionHolder implements View.OnClickListener {
    private LinearLayout transportContainer;

    private TextView labelText;
    private TextView titleText;

    private View moreLayout;
    private View footerLayout;
    private TextView footerText;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_logistic;
    }

    @Override
    protected void initViews() {
        labelText = (TextView) findView(R.id.ysf_tv_logistic_label);
        titleText = (TextView) findView(R.id.ysf_tv_logistic_title);
        transportContainer = (LinearLayout) findView(R.id.ysf_logistic_transport_info);
        moreLayout = findView(R.id.ysf_logistic_more_layout);
        footerLayout = findView(R.id.ysf_bot_footer_layout);
        footerText = (TextView) findView(R.id.ysf_bot_footer_text);

        // The listener is set once here. onClick reads the attachment of the message bound at tap
        // time, so it stays correct when the holder is reused.
        moreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == moreLayout) {
            LogisticsContent content = (LogisticsContent) message.getAttachment();
            // Marks the attachment expanded, so later bindContent calls take the show-all branch.
            content.expand();
            moreLayout.setVisibility(View.GONE);
            showTransportItems(content.getTransportItems(), content.getTransportItems().size());
        }
    }

    /**
     * Rebuilds the timeline from scratch and shows the first count records. count is clamped to
     * the range 0 to items.size(): with 5 items, a count of 3 shows 3, -1 shows none and 8 shows
     * 5.
     */
    private void showTransportItems(List<LogisticsContent.LogisticsItem> items, int count) {
        transportContainer.removeAllViews();
        int safeCount = Math.max(0, count);
        int endIndex = Math.min(items.size(), safeCount);
        for (int i = 0; i < endIndex; i++) {
            LogisticsContent.LogisticsItem item = items.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_logistic_item, transportContainer, false);
            View iconView = itemView.findViewById(R.id.ysf_iv_logistic_icon);
            View lineView = itemView.findViewById(R.id.ysf_logistic_line);
            TextView messageText = (TextView) itemView.findViewById(R.id.ysf_tv_logistic_transport_message);
            TextView timeText = (TextView) itemView.findViewById(R.id.ysf_tv_logistic_transport_time);

            messageText.setText(item.getMessage());
            timeText.setText(item.getTime());
            // Only the first row is drawn selected, and its line view gets a 20 dp top padding.
            // Later rows get none.
            boolean first = i == 0;
            iconView.setSelected(first);
            lineView.setPadding(0, first ? DisplayUtil.dp2px(20) : 0, 0, 0);
            messageText.setSelected(first);
            timeText.setSelected(first);

            transportContainer.addView(itemView);
        }
    }

    @Override
    protected final void bindContent() {
        final LogisticsContent content = (LogisticsContent) message.getAttachment();
        labelText.setText(content.getLabel());
        titleText.setText(content.getLatest().getMessage());

        List<LogisticsContent.LogisticsItem> transportItems;
        int showCount;
        // For example, 5 unexpanded records show 3 rows plus "more". Exactly 3 records, or any
        // count once expanded, show every row and hide "more".
        if (content.getTransportItems().size() > 3 && !content.isExpanded()) {
            transportItems = content.getTransportItems();
            showCount = 3;
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            transportItems = content.getTransportItems();
            showCount = content.getTransportItems().size();
            moreLayout.setVisibility(View.GONE);
        }
        showTransportItems(transportItems, showCount);

        // The footer shows only when one exists. Its tap opens the footer URL, read at click time.
        if (content.getFooter() != null) {
            footerLayout.setVisibility(View.VISIBLE);
            footerText.setText(content.getFooter().getTitle());
            footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openUrl(content.getFooter().getUrl());
                }
            });
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }
}
