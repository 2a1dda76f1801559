/*
 * Renders a bot card message as a chat list item and, on request, as a bottom popup that shows the
 * card's full grouped content. bindContent reads the card content from the message attachment,
 * binds its bot list into the card holder created in initViews, and shows a footer button only
 * when one exists. showPopup builds a new popup, dims the activity window to 0.3 alpha and fills
 * the popup through CardGroupsBinder; onDismiss restores full alpha. onClick sends footer taps to
 * the action dispatcher and dismisses the popup on close or placeholder taps. showPopup reads
 * cardMessage, so it needs an earlier bindContent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

import java.util.List;

public class CardDetailMessageHolder extends BaseActionHolder implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Assigned only by bindContent. showPopup and the footer branch of onClick read it, so both
     * depend on a prior bind.
     */
    private CardMessageContent cardMessage;
    private BotListHolder.CardHolder cardHolder;

    private View footerLayout;
    private TextView footerText;

    /**
     * placeholderView and closeView are assigned only inside showPopup, from the popup's content.
     * Until then they are null, so onClick can match them only once a popup exists.
     */
    private View placeholderView;
    private View closeView;
    /**
     * A new popup is created on every showPopup call, and onClick dismisses whichever popup was
     * created last.
     */
    private PopupWindow cardDetailPopup;

    @Override
    public final void showPopup() {
        View rootView;
        int popupHeight;
        cardDetailPopup = new PopupWindow(this.context);
        // Width -1 is MATCH_PARENT, so the popup spans the screen width. Its height is 80% of the
        // screen, e.g. 1600 px on a 2000 px tall screen.
        cardDetailPopup.setWidth(-1);
        popupHeight = (int) (DisplayUtil.getScreenHeight() * 0.8d);
        cardDetailPopup.setHeight(popupHeight);
        cardDetailPopup.setContentView(LayoutInflater.from(this.context).inflate(R.layout.ysf_popup_window_card_detail, null));
        // The background drawable is fully transparent, so only the inflated layout is visible.
        cardDetailPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        cardDetailPopup.setOutsideTouchable(false);
        cardDetailPopup.setFocusable(true);
        cardDetailPopup.setOnDismissListener(this);
        cardDetailPopup.setAnimationStyle(R.style.ysf_dialog_window_animation_style);
        // The context is cast to Activity both here and in onDismiss, so this holder must run
        // inside an Activity.
        rootView = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Gravity 81 is BOTTOM (80) | CENTER_HORIZONTAL (1), so the popup sits on the bottom edge
        // with no offset.
        cardDetailPopup.showAtLocation(rootView, 81, 0, 0);
        // Dims the underlying window while the popup is open. onDismiss sets alpha back to 1.0, so
        // every dismiss path restores it.
        WindowDimHelper.setWindowAlpha(((Activity) this.context).getWindow(), 0.3f);
        this.placeholderView = cardDetailPopup.getContentView().findViewById(R.id.ysf_card_detail_placeholder);
        TextView titleView = (TextView) cardDetailPopup.getContentView().findViewById(R.id.ysf_bot_list_title);
        this.closeView = cardDetailPopup.getContentView().findViewById(R.id.ysf_bot_list_close);
        LinearLayout cardView = (LinearLayout) cardDetailPopup.getContentView().findViewById(R.id.ysf_card_detail_container);
        titleView.setText(cardMessage.getCardContent().getTitle());
        this.placeholderView.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        new CardGroupsBinder(cardView).addGroups(this.cardMessage.getCardContent().getGroups());
        getAdapter().refreshMessageList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_card_detail;
    }

    @Override
    protected void initViews() {
        LinearLayout cardLayout = (LinearLayout) findView(R.id.ysf_holder_card_layout);
        footerLayout = findView(R.id.ysf_bot_footer_layout);
        footerText = (TextView) findView(R.id.ysf_bot_footer_text);
        cardHolder = new BotListHolder.CardHolder(cardLayout, true);
    }

    @Override
    public void onClick(View view) {
        if (view == footerText) {
            ActionDispatcher.dispatchAction(cardMessage.getBotList().getFooterButton(), this);
        } else if (view == closeView || view == placeholderView) {
            cardDetailPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        WindowDimHelper.setWindowAlpha(((Activity) this.context).getWindow(), 1.0f);
    }

    @Override
    protected final void bindContent() {
        cardMessage = (CardMessageContent) message.getAttachment();
        cardHolder.bindCard(cardMessage.getBotList());
        // With a footer button, the footer is shown (0 is VISIBLE) with the button's label, and
        // the early return skips hiding it. Otherwise it is set to 8 (GONE), so a reused row does
        // not keep a stale footer.
        if (cardMessage.getBotList().getFooterButton() != null) {
            footerLayout.setVisibility(0);
            footerText.setText(cardMessage.getBotList().getFooterButton().getLabel());
            footerText.setOnClickListener(this);
            return;
        }
        footerLayout.setVisibility(8);
    }

    /**
     * Inflates card groups into a container. Each inner list becomes one group layout holding item
     * rows, with a divider under every row except the last and a space under every group except
     * the last.
     */
    public static final class CardGroupsBinder {
        private LinearLayout container;

        public CardGroupsBinder(LinearLayout linearLayout) {
            this.container = linearLayout;
        }

        public final void addGroups(List<List<CardMessageContent.CardContent.CardItem>> groups) {
            for (int i = 0; i < groups.size(); i++) {
                final List<CardMessageContent.CardContent.CardItem> cardItems = groups.get(i);
                final LinearLayout groupLayout = (LinearLayout) LayoutInflater
                        .from(container.getContext())
                        .inflate(R.layout.ysf_popup_window_card_detail_group, this.container, false);
                final LinearLayout itemContainer = (LinearLayout) groupLayout.findViewById(R.id.ysf_card_detail_group);
                final View groupSpace = groupLayout.findViewById(R.id.ysf_card_detail_space);
                for (int j = 0; j < cardItems.size(); j++) {
                    final CardMessageContent.CardContent.CardItem item = cardItems.get(j);
                    LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(groupLayout.getContext()).inflate(R.layout.ysf_popup_window_card_detail_item, groupLayout, false);
                    LinearLayout cardItemLayout = (LinearLayout) itemLayout.findViewById(R.id.ysf_card_detail_item);
                    View divider = itemLayout.findViewById(R.id.ysf_card_detail_divider);
                    final BotListMessage.CardButton[] itemButtons = item.getButtons();
                    // Reads the first two buttons of each item and adds each to the row through
                    // CardViewBuilder.
                    for (int k = 0; k < 2; k++) {
                        final BotListMessage.CardButton itemButton = itemButtons[k];
                        item.getButtons();
                        CardViewBuilder.addCardItem(itemButton, cardItemLayout, 2, false);
                    }
                    // For example, groups of sizes [2, 1] hide the divider of group 0's second row
                    // and of group 1's only row, and hide group 1's trailing space.
                    if (j == cardItems.size() - 1) {
                        divider.setVisibility(8);
                    }
                    itemContainer.addView(itemLayout);
                }
                if (i == groups.size() - 1) {
                    groupSpace.setVisibility(8);
                }
                this.container.addView(groupLayout);
            }
        }
    }
}
