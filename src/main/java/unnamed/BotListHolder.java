/*
 * Shows a bot list message as a title, an inline list of cards and an optional footer action, and
 * can open a bottom popup that pages through more cards. Footer and card taps go through
 * ActionDispatcher, which calls back into showPopup or openCard here. The popup starts from the
 * message's cards and action. Pulling up sends a page request whose reply arrives as an incoming
 * message, which messageListener takes only while loading is set, and appends it to the popup
 * adapter. Dismissing stops listening, clears loading and restores the window's brightness.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.ui.activity.CardPopupActivity;
import com.qiyukf.unicorn.widget.pulltorefresh.PullToRefreshLayout;
import com.qiyukf.unicorn.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class BotListHolder extends BaseActionHolder implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, PullToRefreshLayout.OnRefreshListener {
    private TextView titleView;
    private ListView listView;
    private View footerLayout;
    private TextView footerText;
    /**
     * Attachment of the bound message; showPopup and onClick read its action, so bindContent must
     * have run first.
     */
    private BotListMessage data;
    /**
     * Created in initViews with a true flag, which reaches CardHolder as wide mode so cards are
     * sized to the bubble width.
     */
    private CardAdapter inlineAdapter;
    private PopupWindow popupWindow;
    private View placeholderView;
    private View closeButton;
    private PullToRefreshLayout refreshLayout;
    private PullableListView popupList;
    /**
     * Kept across popups and refilled from the message's cards each time one opens; its false flag
     * sizes cards to the screen width.
     */
    private CardAdapter popupAdapter;
    /**
     * Target and params of the next page request. Seeded from the message action when the popup
     * opens, and replaced by each reply that carries an action.
     */
    private String pageKey;
    private String pageToken;
    /**
     * Set only after a page request is accepted; while false, incoming bot lists are ignored, so
     * they do not land in the popup.
     */
    private boolean loading;
    private Observer<IMMessage> messageListener = new Observer<IMMessage>() {
        @Override
        public final void onEvent(IMMessage message) {
            // Only Ysf-session robot replies arriving while a page is pending are handled; a reply
            // whose content is not a bot list leaves loading set.
            if (BotListHolder.this.loading && message.getSessionType() == SessionTypeEnum.Ysf && (message.getAttachment() instanceof RobotReplyMessage)) {
                RobotReplyMessage replyMessage = (RobotReplyMessage) message.getAttachment();
                if (replyMessage.getContent() instanceof BotListMessage) {
                    BotListHolder.this.loading = false;
                    BotListMessage listMessage = (BotListMessage) replyMessage.getContent();
                    // A reply with no next action or no cards is treated as the last page. Its
                    // cards are still appended, pull-up is disabled and the load finishes with
                    // code 2.
                    if (listMessage.getAction() == null || listMessage.getCards().isEmpty()) {
                        BotListHolder.this.popupAdapter.addItems(listMessage.getCards());
                        BotListHolder.this.popupAdapter.notifyDataSetChanged();
                        BotListHolder.this.popupList.setCanPullUp(false);
                        BotListHolder.this.refreshLayout.loadMoreFinish(2);
                        return;
                    }
                    // Otherwise the reply's action becomes the cursor for the next pull-up.
                    BotListHolder.this.pageKey = listMessage.getAction().getTarget();
                    BotListHolder.this.pageToken = listMessage.getAction().getParams();
                    BotListHolder.this.popupAdapter.addItems(listMessage.getCards());
                    BotListHolder.this.popupAdapter.notifyDataSetChanged();
                    BotListHolder.this.refreshLayout.loadMoreFinish(0);
                }
            }
        }
    };

    private void setListening(boolean listening) {
        // Registers or removes the incoming-message listener; showPopup turns it on and onDismiss
        // turns it off.
        NIMClient.getService(MsgService.class).observeIncomingMessage(this.messageListener, listening);
    }

    @Override // unnamed.BaseActionHolder
    public final void showPopup() {
        // Does nothing unless getAdapter().getCallback().canShowInput() is true.
        if (!getAdapter().getCallback().canShowInput()) {
            return;
        }
        this.popupWindow = new PopupWindow(this.context);
        // Width -1 is match-parent. Height is 80% of the screen, e.g. a 1600px screen gives
        // 1280px.
        this.popupWindow.setWidth(-1);
        this.popupWindow.setHeight((int) (DisplayUtil.getScreenHeight() * 0.8d));
        this.popupWindow.setContentView(LayoutInflater.from(this.context).inflate(R.layout.ysf_popup_window_bot_list, (ViewGroup) null));
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOnDismissListener(this);
        this.popupWindow.setAnimationStyle(R.style.ysf_dialog_window_animation_style);
        // Gravity 81 is bottom plus horizontal center, anchoring the popup to the bottom of the
        // activity content; the context must be an Activity for these casts.
        this.popupWindow.showAtLocation((View) ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content), 81, 0, 0);
        // The activity window is dimmed to 0.3 alpha while the popup shows; onDismiss restores
        // 1.0.
        WindowDimHelper.setAlpha(((Activity) this.context).getWindow(), 0.3f);
        this.placeholderView = this.popupWindow.getContentView().findViewById(R.id.ysf_bot_list_placeholder);
        TextView popupListTitle = (TextView) this.popupWindow.getContentView().findViewById(R.id.ysf_bot_list_title);
        this.closeButton = this.popupWindow.getContentView().findViewById(R.id.ysf_bot_list_close);
        this.refreshLayout = (PullToRefreshLayout) this.popupWindow.getContentView().findViewById(R.id.ysf_ptr_layout_bot_list);
        this.popupList = (PullableListView) this.popupWindow.getContentView().findViewById(R.id.ysf_lv_bot_list);
        // The title and first page cursor are read from the message action, so this path needs the
        // message to carry one.
        popupListTitle.setText(this.data.getAction().getTitle());
        this.placeholderView.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.popupList.setOnItemClickListener(this);
        this.pageKey = this.data.getAction().getTarget();
        this.pageToken = this.data.getAction().getParams();
        if (this.popupAdapter == null) {
            this.popupAdapter = new CardAdapter(false);
        }
        // setItems clears first, so reopening the popup restarts from the message's own cards
        // rather than keeping pages loaded earlier.
        this.popupAdapter.setItems(this.data.getCards());
        this.popupList.setAdapter(this.popupAdapter);
        this.popupList.setCanPullUp(true);
        this.refreshLayout.setOnRefreshListener(this);
        setListening(true);
        getAdapter().getCallback().hideInputPanel();
    }

    @Override
    public final void onLoadMore() {
        // When the session manager reports 0 for this session, no request is sent; the load
        // finishes with code 1 and a toast is shown.
        if (SdkCore.getSessionManager().getSessionId(message.getSessionId()) == 0L) {
            this.refreshLayout.loadMoreFinish(1);
            ToastUtils.showToast(R.string.ysf_bot_load_more_disabled);
            return;
        }
        // the next page arrives through messageListener once the request is accepted
        ActionTemplate pageRequestPayload = new ActionTemplate();
        pageRequestPayload.setTarget(this.pageKey);
        pageRequestPayload.setParams(this.pageToken);
        BotRequests.send(pageRequestPayload, message.getSessionId(), false).setCallback(new RequestCallback() {
            @Override
            public final void onResult(int code, Object obj, Throwable th) {
                // Code 200 sets loading so messageListener accepts the coming reply; any other
                // code clears it and finishes the load with code 1.
                if (code == 200) {
                    BotListHolder.this.loading = true;
                    return;
                }
                BotListHolder.this.loading = false;
                BotListHolder.this.refreshLayout.loadMoreFinish(1);
            }
        });
    }

    @Override // unnamed.BaseActionHolder
    public final void openCard(String requestKey, String cardId) {
        if (!getAdapter().getCallback().canShowInput()) {
            return;
        }
        CardPopupActivity.start(this.context, message.getSessionId(), requestKey, cardId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_bot_list;
    }

    @Override
    protected void initViews() {
        this.titleView = (TextView) findView(R.id.ysf_tv_bot_list_title);
        this.listView = (ListView) findView(R.id.ysf_lv_bot_list);
        this.footerLayout = findView(R.id.ysf_bot_footer_layout);
        this.footerText = (TextView) findView(R.id.ysf_bot_footer_text);
        this.inlineAdapter = new CardAdapter(true);
    }

    @Override
    public void onClick(View view) {
        // The footer runs the message's own action, while the close button and the placeholder
        // area both dismiss the popup.
        if (view == this.footerText) {
            ActionDispatcher.dispatchAction(this.data.getAction(), this);
        } else if (view == this.closeButton || view == this.placeholderView) {
            this.popupWindow.dismiss();
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        WindowDimHelper.setAlpha(((Activity) this.context).getWindow(), 1.0f);
        setListening(false);
        this.loading = false;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter is read from the clicked list itself, so one handler serves both the inline
        // list and the popup list.
        BotListMessage.BotAction action = ((CardAdapter) adapterView.getAdapter()).getCard(position).getAction();
        ActionDispatcher.dispatchAction(action, this);
        // In the popup, any action except "popup" dismisses it; a "popup" action opens a card on
        // top and leaves the list open.
        if (adapterView == this.popupList && !TextUtils.equals(action.getType(), "popup")) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    protected final void bindContent() {
        this.data = (BotListMessage) message.getAttachment();
        this.titleView.setText(this.data.getTitle());
        this.inlineAdapter.setItems(this.data.getCards());
        this.listView.setAdapter(this.inlineAdapter);
        this.listView.setOnItemClickListener(this);
        // The footer appears only when the message has an action; otherwise it is hidden (8 is
        // GONE).
        if (this.data.getAction() != null) {
            this.footerLayout.setVisibility(0);
            this.footerText.setText(this.data.getAction().getLabel());
            this.footerText.setOnClickListener(this);
            return;
        }
        this.footerLayout.setVisibility(8);
    }

    /**
     * Holds one card's views: rows of buttons stacked vertically, each row a horizontal layout,
     * with the wide flag passed to CardViewBuilder for sizing.
     */
    static final class CardHolder {
        private boolean isWide;
        private LinearLayout cardContainer;
        private View divider;

        CardHolder(View view, boolean isWide) {
            this.isWide = isWide;
            this.cardContainer = (LinearLayout) view.findViewById(R.id.ysf_holder_card_container);
            this.divider = view.findViewById(R.id.ysf_holder_card_divider);
        }

        final void bindCard(BotListMessage.BotCard card) {
            // Cleared on each bind because convert views are reused across positions.
            this.cardContainer.removeAllViews();
            for (List<BotListMessage.CardButton> row : card.getRows()) {
                LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(this.cardContainer.getContext()).inflate(R.layout.ysf_message_item_card_layout, (ViewGroup) this.cardContainer, false);
                for (BotListMessage.CardButton button : row) {
                    // The row's button count is passed as the span, so each image gets an equal
                    // share of the row width, e.g. 3 buttons get a third each.
                    CardViewBuilder.addCardItem(button, rowLayout, row.size(), this.isWide);
                }
                this.cardContainer.addView(rowLayout);
            }
        }

        final void setDividerVisible(boolean visible) {
            this.divider.setVisibility(visible ? 0 : 8);
        }
    }

    private static final class CardAdapter extends BaseAdapter {
        private List<BotListMessage.BotCard> items = new ArrayList<>();
        private boolean showDivider;

        public CardAdapter(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public final BotListMessage.BotCard getCard(int position) {
            return this.items.get(position);
        }

        public final void setItems(List<BotListMessage.BotCard> items) {
            this.items.clear();
            addItems(items);
        }

        public final void addItems(List<BotListMessage.BotCard> items) {
            this.items.addAll(items);
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return this.items.size();
        }

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            return getCard(position);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            CardHolder cardHolder;
            // A new view stores its CardHolder in the tag, so the child views are looked up only
            // on first inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ysf_view_holder_card, parent, false);
                cardHolder = new CardHolder(convertView, this.showDivider);
                convertView.setTag(cardHolder);
            } else {
                cardHolder = (CardHolder) convertView.getTag();
            }
            cardHolder.bindCard(this.items.get(position));
            // Every card except the last gets a divider, e.g. with 3 cards, positions 0 and 1 show
            // one and position 2 does not.
            cardHolder.setDividerVisible(position < this.items.size() - 1);
            return convertView;
        }
    }
}
