/*
 * Fills an order detail message with label, status, person and address. An order section appears
 * only when the order text is non-empty. That section lists each order item as a text row in 14 sp
 * grey with a 2 dp top margin, and the list is rebuilt on every bind that shows it.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class OrderDetailMessageHolder extends BaseActionHolder {
    private TextView labelText;
    private TextView statusText;
    private TextView personText;
    private TextView addressText;
    private View orderLayout;
    private TextView orderText;
    private LinearLayout orderItemContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_order_detail;
    }

    @Override
    protected void initViews() {
        labelText = (TextView) findView(R.id.ysf_tv_order_detail_label);
        statusText = (TextView) findView(R.id.ysf_tv_order_detail_status);
        personText = (TextView) findView(R.id.ysf_tv_order_detail_person);
        addressText = (TextView) findView(R.id.ysf_tv_order_detail_address);
        orderLayout = findView(R.id.ysf_ll_order_detail_order_container);
        orderText = (TextView) findView(R.id.ysf_tv_order_detail_order);
        orderItemContainer = (LinearLayout) findView(R.id.ysf_ll_order_detail_order_item_container);
    }

    @Override
    protected final void bindContent() {
        OrderDetailContent content = (OrderDetailContent) message.getAttachment();
        labelText.setText(content.getLabel());
        statusText.setText(content.getStatus());
        personText.setText(content.getPerson());
        addressText.setText(content.getAddress());

        // TextUtils.isEmpty treats both null and "" as no order text.
        if (!TextUtils.isEmpty(content.getOrderText())) {
            orderLayout.setVisibility(View.VISIBLE);
            orderText.setText(content.getOrderText());
            // Clearing first keeps item rows from a previous bind from being duplicated.
            orderItemContainer.removeAllViews();
            for (String itemText : content.getOrderItems()) {
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.ysf_message_item_bot_text, orderItemContainer, false);
                // The bot text layout is reused here, and its text size and colour are overridden
                // for order items. The size is in sp.
                itemView.setTextSize(14f);
                itemView.setTextColor(ContextCompat.getColor(context, R.color.ysf_grey_666666));
                itemView.setText(itemText);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dp2px(2f);
                orderItemContainer.addView(itemView, layoutParams);
            }
        } else {
            // Only the section is hidden here. Item rows from an earlier bind stay inside the
            // hidden container until a bind with order text clears them.
            orderLayout.setVisibility(View.GONE);
        }
    }
}
