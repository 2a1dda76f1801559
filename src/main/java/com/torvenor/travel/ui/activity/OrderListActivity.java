/*
 * Shows a list of orders under a top bar whose centre title opens a popup grid of order types and
 * whose right-hand text opens MobileNoQueryListActivity. onCreate builds the bar, sets up the list
 * and its adapter, then creates an OrderListPresenter and asks it to reload orders. Orders handed
 * to showOrders are kept as the full list and copied into the shown list that the adapter draws.
 * Picking a type in the popup refills the shown list from the full list in place, and tapping a
 * row or its pay button opens one of the air ticket screens or PaymentActivity, chosen by business
 * type and order state.
 */
package com.torvenor.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.OrderListContract;
import com.torvenor.travel.entity.BaseOrderEntity;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.OrderPlaneBean;
import com.torvenor.travel.entity.OrderTypeEntity;
import com.torvenor.travel.presenter.OrderListPresenter;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailInActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailOutActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRefundActivity;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the view contract methods, only showOrders does any work; showOrdersPage and showError have
 * empty bodies.
 */
public class OrderListActivity extends BaseActivity implements OrderListContract.View {
    @BindView(R.id.order_topBar)
    QMUITopBar topbar;
    private TextView orderTypeMenuTitle;
    private ImageView orderTypeMenuIv;
    /**
     * Built on the first tap of the centre title and reused after that, so the type grid and its
     * checked flags last as long as the activity.
     */
    private QMUIPopup normalPopup;
    @BindView(R.id.order_rv_list)
    RecyclerView orderRlList;
    private ArrayList<BaseOrderEntity> mOrderEntities;
    private int order_business_type = 0;
    private Unbinder unbinder;
    /**
     * This same list object is passed to OrderAdapter, so the code only ever changes it in place
     * with clear and addAll followed by notifyDataSetChanged, never by assigning a new list to the
     * field.
     */
    private List<OrderListResp> mOrderListResps = new ArrayList<>();//传过来的订单数据
    /**
     * Written only by showOrders when it gets non-empty data, and read by filterOrdersByType to
     * rebuild the shown rows.
     */
    private List<OrderListResp> mOrderListResp = new ArrayList<>();//所有订单数据
    private ArrayList<BaseOrderEntity> mOrderEntityList = new ArrayList<>();//所有全部订单数据
    private OrderAdapter mOrderAdapter;
    /**
     * Used while binding air ticket rows to get the text shown for a flight number; it is assigned
     * at the end of onCreate.
     */
    private AirPortDbManager mAirPortDbManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order);
        unbinder = ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.setBackgroundResource(R.drawable.app_style_color);
        //添加右边按钮
        TextView name = new TextView(this);
        name.setText("手机查单");
        name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        name.setGravity(Gravity.CENTER_VERTICAL);
        name.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        name.setTextSize(16);
        // Starts MobileNoQueryListActivity with no extras.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderListActivity.this, MobileNoQueryListActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParam.rightMargin = 10;
        rightParam.addRule(RelativeLayout.CENTER_VERTICAL);
        topbar.addRightView(name, R.id.login_topbar, rightParam);


        // The title and arrow views are kept in fields because the popup's click and dismiss
        // listeners and filterOrdersByType change them later.
        View centerView = LayoutInflater.from(this).inflate(R.layout.layout_order_center_view, null, false);
        orderTypeMenuTitle = centerView.findViewById(R.id.order_type_menu_title);
        orderTypeMenuIv = centerView.findViewById(R.id.order_type_menu_iv);
        // Each tap turns the arrow to 180 degrees, makes sure the popup exists, then shows it
        // anchored to this centre view; the dismiss listener turns the arrow back.
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(OrderListActivity.this, "订单类型", Toast.LENGTH_SHORT).show();
                orderTypeMenuIv.setRotation(180);
                // Must run before the normalPopup calls below, since on the first tap the field is
                // still null until this builds it.
                showOrderTypeMenu();
                normalPopup.setAnimStyle(3);
                normalPopup.setPreferredDirection(1);
                normalPopup.show(view);
            }
        });
        topbar.setCenterView(centerView);
        // Runs after the centre view is inflated, because it ends with filterOrdersByType(0),
        // which writes to orderTypeMenuTitle. It also runs before the presenter is created, so the
        // adapter already exists when orders arrive.
        setupOrderList();
        OrderListPresenter mPresenter = new OrderListPresenter();
        mPresenter.attachView(this);
        mPresenter.reloadOrders();
        mAirPortDbManager = new AirPortDbManager(this);
    }

    private void setupOrderList() {
        Intent intent = getIntent();
        // With no intent the business type keeps its default of 0, and getIntExtra also gives 0
        // when the extra is absent.
        if (intent!=null){
            order_business_type = intent.getIntExtra("order_business_type",0);
        }
        orderRlList.setLayoutManager(new LinearLayoutManager(this));
        mOrderListResps.clear();
        mOrderListResp.addAll(mOrderListResps);
        mOrderAdapter = new OrderAdapter(mOrderListResps);
        // Row taps act only on orders with business type 1, and each target screen gets the order
        // id as orderID. State 9 opens the in detail screen, 3 the out detail screen, 6 or 18 the
        // refund screen and 1 AirTicketOrderDetailActivity; any other state or business type does
        // nothing. The position indexes mOrderListResps, the adapter's own list, so it matches the
        // tapped row even after filtering.
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mOrderListResps.get(position).getBusinessType()==1){
                    if(mOrderListResps.get(position).getOrderState()==9){
                        Intent in = new Intent(OrderListActivity.this,AirTicketOrderDetailInActivity.class);
                        in.putExtra("orderID", mOrderListResps.get(position).getId());
                        startActivity(in);
                    }else if(mOrderListResps.get(position).getOrderState()==3){
                        Intent in = new Intent(OrderListActivity.this,AirTicketOrderDetailOutActivity.class);
                        in.putExtra("orderID", mOrderListResps.get(position).getId());
                        startActivity(in);
                    }else if(mOrderListResps.get(position).getOrderState()==6||mOrderListResps.get(position).getOrderState()==18){
                        Intent in = new Intent(OrderListActivity.this,AirTicketRefundActivity.class);
                        in.putExtra("orderID", mOrderListResps.get(position).getId());
                        startActivity(in);
                    }else if(mOrderListResps.get(position).getOrderState()==1){
                        Intent in = new Intent(OrderListActivity.this,AirTicketOrderDetailActivity.class);
                        in.putExtra("orderID", mOrderListResps.get(position).getId());
                        startActivity(in);
                    }
                }
            }
        });
        orderRlList.setAdapter(mOrderAdapter);
        mOrderAdapter.notifyDataSetChanged();
        //全部
        filterOrdersByType(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the field bindings made in onCreate; the null check covers a destroy that
        // happens before bind ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    private void showOrderTypeMenu() {
        // The popup, its grid and the seven type entries are built only once; later calls return
        // at once, and the existing popup keeps its listeners and selection.
        if (normalPopup == null) {
            normalPopup = new QMUIPopup(this, 2);

            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_order_type_menu, null);

            GridView rv = contentView.findViewById(R.id.order_type_menu_rv);

            // Grid positions follow this order, and filterOrdersByType acts only on positions 0
            // and 2.
            final List<OrderTypeEntity> orderTypeEntities = new ArrayList<>();
            orderTypeEntities.add(new OrderTypeEntity("全部"));
            orderTypeEntities.add(new OrderTypeEntity("酒店"));
            orderTypeEntities.add(new OrderTypeEntity("机票"));
            orderTypeEntities.add(new OrderTypeEntity("签证"));
            orderTypeEntities.add(new OrderTypeEntity("高铁"));
            orderTypeEntities.add(new OrderTypeEntity("门票"));
            orderTypeEntities.add(new OrderTypeEntity("弹车"));
            final MenuTypeAdapter menuTypeAdapter = new MenuTypeAdapter(this, orderTypeEntities);
            rv.setAdapter(menuTypeAdapter);

            rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every entry is cleared before the tapped one is checked, so at most one type
                    // shows as selected; notifyDataSetChanged then redraws the cell backgrounds
                    // and colours from these flags.
                    for (OrderTypeEntity orderTypeEntity : orderTypeEntities) {
                        orderTypeEntity.setChecked(false);
                    }
                    orderTypeMenuTitle.setText(orderTypeEntities.get(position).getOrderType());
                    orderTypeEntities.get(position).setChecked(true);
                    menuTypeAdapter.notifyDataSetChanged();
                    // Dismissing here fires the dismiss listener below, which resets the arrow
                    // before the list is filtered.
                    normalPopup.dismiss();
                    filterOrdersByType(position);
                }
            });

            normalPopup.setContentView(contentView);
            normalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LogUtil.e("devuser", "---------------");
                    // 360 degrees looks the same as the starting angle, which undoes the 180 set
                    // when the menu opened.
                    orderTypeMenuIv.setRotation(360);
                }
            });

        }
    }

    //按订单类型筛选订单
    private void filterOrdersByType(int position) {
        // Rebuilds the shown list from mOrderListResp. Only position 0 (all) and 2 (business type
        // 1) change it. Other positions leave the rows as they are, though the menu title has
        // already changed.
        switch (position) {
            // Copies the whole stored list back, for example three stored orders give three rows
            // again after a filter.
            case 0://0表示全部
                mOrderListResps.clear();
                mOrderListResps.addAll(mOrderListResp);
                mOrderAdapter.notifyDataSetChanged();
                orderTypeMenuTitle.setText("全部");
                break;
            case 2://2表示机票
                ArrayList<OrderListResp> orlist = new ArrayList<>();
                // Keeps only business type 1 in stored order, for example stored types 1, 2, 1
                // leave two rows.
                for (OrderListResp orderEntity : mOrderListResp) {
                    if (orderEntity.getBusinessType() == 1) {
                        orlist.add(orderEntity);
                    }
                }
                mOrderListResps.clear();
                mOrderListResps.addAll(orlist);
                mOrderAdapter.notifyDataSetChanged();
                orderTypeMenuTitle.setText("机票");
                break;
            default:
                break;
        }
    }

    /**
     * Feeds the popup GridView from the list it is given. The grid's click listener changes the
     * checked flags on that same list, so notifyDataSetChanged is enough to redraw.
     */
    static class MenuTypeAdapter extends BaseAdapter {

        private Context mContext;
        private List<OrderTypeEntity> mOrderTypeEntities;
        private LayoutInflater mInflater;

        MenuTypeAdapter(Context context, List<OrderTypeEntity> orderTypeEntities) {
            this.mContext = context;
            this.mOrderTypeEntities = orderTypeEntities;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mOrderTypeEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderTypeEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycles grid cells: only when no old cell is offered is a new one inflated, with
            // its holder stored as the tag; a reused cell gets its holder back from that tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_order_type_menu_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(mOrderTypeEntities.get(position).getOrderType());
            // Both branches set the background and the text colour, so a recycled cell never keeps
            // the look of the entry it showed before.
            if (mOrderTypeEntities.get(position).isChecked()) {
                viewHolder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_s);
                viewHolder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_style_color));
            } else {
                viewHolder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_n);
                viewHolder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_black));
            }
            return convertView;
        }

        /**
         * Holds the cell's text and container views; ButterKnife fills them in the constructor
         * through the matching binding class.
         */
        static class ViewHolder {
            @BindView(R.id.textView)
            TextView textView;
            @BindView(R.id.order_type_menu_rl)
            LinearLayout orderTypeMenuRl;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void showOrdersPage(List<OrderListRespEntity> data, int pageCount) {

    }

    @Override
    public void showOrders(List<OrderListResp> data) {
        // Null or empty data leaves both lists and the rows unchanged, so an empty result keeps
        // whatever was shown before.
        if(data!=null&&data.size()>0){
            // kept as all orders too, which the type menu filters from
            mOrderListResp.clear();
            mOrderListResp.addAll(data);
            // The shown list is refilled in place from the same data and the adapter is refreshed;
            // the menu title is not changed here.
            mOrderListResps.clear();
            mOrderListResps.addAll(data);
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Multi-type adapter over OrderListResp rows: each row's layout comes from its item type, with
     * layouts registered for types 2, 1 and 4, but only type 1 rows get their fields filled in
     * bindPlaneItem.
     */
    public class OrderAdapter extends BaseMultiItemQuickAdapter {

        OrderAdapter(List<OrderListResp> data) {
            super(data);
            addItemType(2, R.layout.fragment_tab_rv_item);
            addItemType(1, R.layout.fragment_air_ticket_tab);
            addItemType(4, R.layout.fragment_tab_void_rv_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to OrderListResp, so the adapter's list must hold only that type.
            bindPlaneItem(helper, (OrderListResp) item);
        }

        protected void bindPlaneItem(BaseViewHolder helper, final OrderListResp orderListItem) {
            switch (helper.getItemViewType()) {
                case 1:
                    // Builds the departure date, a space, then the first five characters of each
                    // time; for example, times 08:30:00 and 11:05:00 give 08:30-11:05 after the
                    // date. Both times need at least five characters, or substring throws.
                    final String time1 = orderListItem.getDepartureDate() + " " + orderListItem.getDepartureTime().substring(0, 5)+"-"+orderListItem.getArrivalTime().substring(0,5);
                    // The plus-one marker shows only when the arrival date parses to a later date
                    // than the departure date; equal dates hide it.
                    boolean plus = DateUtil.parseDate(orderListItem.getDepartureDate()).compareTo(DateUtil.parseDate(orderListItem.getArrivalDate()))<0;
                    helper.getView(R.id.order_plane_item_plus_one).setVisibility(plus?View.VISIBLE:View.GONE);
                    // The pay button is visible only for order state -1.
                    final boolean isLessTen = orderListItem.getOrderState() == -1;
                    helper.getView(R.id.air_ticket_tab_rv_item_tv_pay)
                            .setVisibility(isLessTen ? View.VISIBLE : View.GONE);
                    helper.setText(R.id.departure_city_name, orderListItem.getDepartureCity())
                            .setText(R.id.arrival_city_name, orderListItem.getArrivalCity())
                            .setText(R.id.air_ticket_date_start,time1)
                            .setText(R.id.air_ticket_flight_name, mAirPortDbManager.getAirportName(orderListItem.getFlightNo()))
                            .setText(R.id.booking_order_date,"下单时间:"+ orderListItem.getOrderTime())
                            .setText(R.id.air_ticket_status, orderListItem.getStatusText())
                            .setText(R.id.air_ticket_amount, "￥" + orderListItem.getOrderAmount()+"元");

                    // The listener is set again on every bind, so a reused row view always acts on
                    // the order it currently shows.
                    helper.getView(R.id.air_ticket_tab_rv_item_tv_pay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Payment opens only when the order has exactly one plan entry; with
                            // none or several, a tap does nothing. That first entry, cast to
                            // OrderPlaneBean, supplies both airports, and the amount is passed as
                            // a double.
                            if (orderListItem.getPlanList().size() == 1){
                                Intent in = new Intent(mContext, PaymentActivity.class);
                                in.putExtra("order_type",1);
                                in.putExtra("order_list_tag", true);
                                in.putExtra("orderId",orderListItem.getId());
                                in.putExtra("amount", orderListItem.getOrderAmount().doubleValue());
                                in.putExtra("departure_date", orderListItem.getDepartureDate()+" "+orderListItem.getDepartureTime());
                                in.putExtra("departure_airport",((OrderPlaneBean) orderListItem.getPlanList().get(0)).getStartAirport());
                                in.putExtra("arrival_airport", ((OrderPlaneBean) orderListItem.getPlanList().get(0)).getDestAirport());
                                startActivity(in);
                            }
                        }
                    });
                    break;
                // Rows of types 2 and 4 are inflated from their layouts but get no data bound
                // here.
                default:
                    break;
            }
        }
    }

}
