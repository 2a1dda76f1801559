/*
 * Shows the signed-in user's orders, both flight tickets and hotel stays, in a RecyclerView with
 * pull-to-refresh and paged load-more. The RecyclerView callbacks and onResume ask
 * OrderListPresenter for a page, and the presenter answers through showOrdersPage or showError.
 * The page counter is shared by all of these. Refresh and resume reset it to 1, load-more raises
 * it, and an error on a later page lowers it again. The status extra from the Intent filters each
 * returned page on the client side before its rows are added.
 */
package com.torvenor.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.OrderListContract;
import com.torvenor.travel.entity.Order;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.OrderTypeEntity;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.OrderListPresenter;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderActivity;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.TravelRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SuperOrderListActivity extends BaseActivity implements OrderListContract.View {
    @BindView(R.id.order_topBar)
    QMUITopBar orderTopBar;
    @BindView(R.id.order_rv_list)
    RecyclerView orderRvList;
    @BindView(R.id.hotel_order_refreshLayout)
    SmartRefreshLayout hotelOrderRefreshLayout;
    private TravelRefreshHeader mTravelRefreshHeader;
    private OrderListPresenter orderListPresenter;
    private SuperOrderListAdapter superOrderListAdapter;
    /**
     * This list is handed to the adapter in initViews, and the adapter's clear and addData calls
     * work on the list it holds.
     */
    private List<OrderListRespEntity> superOrderList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order);
        ButterKnife.bind(this);
        // finish() only schedules the close, so without a stored user the views and presenter
        // below are still set up.
        if (UserInfoManger.getInstance().getUserInfo() == null) {
            startActivity(new Intent(SuperOrderListActivity.this, LoginActivity.class));
            finish();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, status stays 0, which keeps every order.
            status = intent.getIntExtra("status", 0);
        }
        initViews();
        applyThemeColor();
        // The presenter is created after initViews, but its listeners only use it when they fire,
        // and onResume runs after onCreate, so the first load always finds it attached.
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(SuperOrderListActivity.this);
    }

    private Order order = new Order();
    private TextView mOrderTypeMenuTitle;
    private ImageView mOrderTypeMenuIv;
    private QMUIPopup mNormalPopup;
    private String checkOutDate, checkInDate, roomCount;
    private String orderID;
    private List<String> orderIDList = new ArrayList<>();
    private AirPortDbManager mAirPortDbManager;

    private SuperOrderRespEntity superOrderRespEntity = new SuperOrderRespEntity();
    private List<List<SuperOrderRespEntity.OrderHotelBeanListBean.RoomsArrBean>> list = new ArrayList<>();

    private void applyThemeColor() {
        mAirPortDbManager = new AirPortDbManager(this);
    }

    private void initViews() {
        orderTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderTopBar.setBackgroundResource(R.drawable.app_style_color);
        orderTopBar.setTitle("订单");
        superOrderListAdapter = new SuperOrderListAdapter(superOrderList);
        orderRvList.setLayoutManager(new LinearLayoutManager(this));
        orderRvList.setAdapter(superOrderListAdapter);
        // The adapter is bound to the RecyclerView before its empty view is set, so the empty
        // layout can be inflated against that view.
        superOrderListAdapter.bindToRecyclerView(orderRvList);
        superOrderListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        superOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A ticket opens its order detail, any other order the hotel order detail.
                OrderListRespEntity item = (OrderListRespEntity) adapter.getItem(position);
                Intent in = new Intent(SuperOrderListActivity.this, item.getOrderType() == 1 ? AirTicketOrderActivity.class : OrderDetailActivity.class);
                // The detail screen receives only the order id, and it loads the rest by that id.
                in.putExtra("orderID", item.getId());
                startActivity(in);
            }
        });
        mTravelRefreshHeader = new TravelRefreshHeader(this);
        hotelOrderRefreshLayout.setRefreshHeader(mTravelRefreshHeader);
        hotelOrderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh always starts again from the first page, and showOrdersPage
                // then replaces the list instead of appending to it.
                page = 1;
                orderListPresenter.loadOrders(0, status, page);
            }
        });
        superOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. showError lowers it again on failure, so
                // the next load-more asks for the same page.
                SuperOrderListActivity.this.page++;
                order.setPage(String.valueOf(SuperOrderListActivity.this.page));
                order.setOrderType("0");
                orderListPresenter.loadOrders(0, status, page);
            }
        }, orderRvList);
    }

    /**
     * The unpaged callback is left empty, so rows reach the list only through showOrdersPage.
     */
    @Override
    public void showOrders(List<OrderListResp> orderListRespEntities) {


    }

    /**
     * page is shared by refresh, load-more, resume and error handling. status is set once from the
     * Intent in onCreate.
     */
    private int page = 1, status = 0;

    public void addLoadingView() {
        // Reloads from the first page, the same request that a pull-to-refresh sends.
        page = 1;
        orderListPresenter.loadOrders(0, status, page);
    }

    @Override
    public void showOrdersPage(List<OrderListRespEntity> orderListRespEntities, int page) {
        if (orderListRespEntities != null && orderListRespEntities.size() > 0) {
            if (page == 1) {
                hotelOrderRefreshLayout.finishRefresh();
                // The old rows are cleared before filtering, so a refresh never mixes old and new
                // orders.
                superOrderListAdapter.getData().clear();
                superOrderListAdapter.notifyDataSetChanged();
                List<OrderListRespEntity> orderFilter;
                orderFilter = filterByStatus(orderListRespEntities);
                // The server page was not empty, but the status filter removed every row, so the
                // empty view switches from its animation to the empty-list message.
                if (orderFilter.size() == 0) {
                    superOrderListAdapter.getEmptyView().findViewById(R.id.animation_view).setVisibility(View.GONE);
                    superOrderListAdapter.getEmptyView().findViewById(R.id.empty_order_list).setVisibility(View.VISIBLE);
                }
                superOrderListAdapter.loadMoreComplete();
                superOrderListAdapter.addData(orderFilter);
            } else {
                superOrderListAdapter.addData(filterByStatus(orderListRespEntities));
                superOrderListAdapter.loadMoreComplete();
                // The end check counts the unfiltered rows. For example, page 3 with 7 orders
                // means fewer than 10 came back, so load-more stops. Page 3 with 10 orders keeps
                // it open, even if the filter left fewer rows.
                if (orderListRespEntities.size() < 10) {
                    superOrderListAdapter.loadMoreEnd();
                }
            }
        } else if (orderListRespEntities != null) {
            // An empty page 1 still clears the old rows. On every page an empty answer shows the
            // empty-list message and ends load-more.
            if (page == 1) {
                hotelOrderRefreshLayout.finishRefresh();
                superOrderListAdapter.getData().clear();
                superOrderListAdapter.notifyDataSetChanged();
            }
            superOrderListAdapter.getEmptyView().findViewById(R.id.animation_view).setVisibility(View.GONE);
            superOrderListAdapter.getEmptyView().findViewById(R.id.empty_order_list).setVisibility(View.VISIBLE);
            superOrderListAdapter.loadMoreEnd();
        }
    }

    // Status 0 keeps every order; -1, 1 and 3 keep only orders in that state.
    List<OrderListRespEntity> filterByStatus(List<OrderListRespEntity> orderListRespEntities) {
        // Any status other than 0, -1, 1 or 3 matches no branch and returns this empty list.
        List<OrderListRespEntity> list = new ArrayList<>();
        if (0 == status) {
            // For status 0 the caller's list is returned as it is, not copied.
            return orderListRespEntities;
        }
        if (-1 == status) {
            for (OrderListRespEntity e : orderListRespEntities) {
                if (status == e.getOrderState()) {
                    list.add(e);
                }
            }
        }
        if (1 == status) {
            for (OrderListRespEntity e : orderListRespEntities) {
                if (status == e.getOrderState()) {
                    list.add(e);
                }
            }
        }
        if (3 == status) {
            for (OrderListRespEntity e : orderListRespEntities) {
                if (status == e.getOrderState()) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    @Override
    public void showError(String message) {
        showMessageDialog(message);
        // Both the layout and the custom header are told that the refresh failed, so the refresh
        // spinner stops.
        hotelOrderRefreshLayout.finishRefresh(false);
        mTravelRefreshHeader.onFinish(hotelOrderRefreshLayout, false);
        // Only a load-more raises page above 1, so only a failed load-more is rolled back. For
        // example, page 3 fails, page goes back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
            superOrderListAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, the first one after onCreate included, reloads page 1, so
        // order states changed on a detail screen show up.
        page = 1;
        order.setPage(String.valueOf(page));
        order.setOrderType("0");
        orderListPresenter.loadOrders(0, status, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderListPresenter != null) {
            // Detaching on destroy keeps late presenter answers from reaching a finished activity.
            orderListPresenter.detachView();
        }
    }


    /**
     * Each entity's item type picks a layout: type 1 uses the flight ticket row and type 2 the
     * hotel row.
     */
    private class SuperOrderListAdapter extends BaseMultiItemQuickAdapter {
        public SuperOrderListAdapter(List<OrderListRespEntity> data) {
            super(data);
            addItemType(1, R.layout.fragment_air_ticket_tab);
            addItemType(2, R.layout.fragment_tab_rv_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The library passes a raw Object, so the item is cast to OrderListRespEntity before
            // it is bound.
            convertEntity(helper, (OrderListRespEntity) item);
        }

        protected void convertEntity(BaseViewHolder helper, OrderListRespEntity item) {
            if (helper.getItemViewType() == 1) {
                // A ticket row shows only the first plan view, so a type 1 order needs at least
                // one entry in it.
                OrderListRespEntity.PlanView plan = item.getPlanView().get(0);
                helper.setText(R.id.departure_city_name, plan.getDepartureCity())
                        .setText(R.id.arrival_city_name, plan.getArrivalCity())
                        .setText(R.id.air_ticket_date_start, plan.getDepartureDate())
                        .setText(R.id.air_ticket_flight_name, plan.getAirLine())
                        .setText(R.id.booking_order_date, "下单时间:" + item.getCreateTime())
                        .setText(R.id.air_ticket_status, item.getOrderStateText())
                        .setText(R.id.air_ticket_amount, "￥" + item.getOrderAmount() + "元");
            } else {
                // Every type other than 1 is bound as a hotel row. For example, 2 nights and 1
                // room give "2晚 1间 " followed by the room name.
                helper.setText(R.id.tv_price, "￥" + item.getOrderAmount())
                        .setText(R.id.order_hotel_paymentState_item_tv, item.getOrderStateText())
                        .setText(R.id.order_hotel_name_item_tv, item.getHotelName())
                        .setText(R.id.order_hotel_checkOutInDate_tv, item.getCheckInDate() + " 至 " + item.getCheckOutDate())
                        .setText(R.id.order_hotel_roomDetail_tv, item.getRoomNights() + "晚 " + item.getRoomCount() + "间 " + item.getRoomName())
                        .setText(R.id.tv_order_id, item.getOrderCode());
            }
        }

    }

    /**
     * ListView adapter for the order-type menu that marks the checked type with the selected shape
     * and the app style colour.
     */
    static class MenuTypeAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<OrderTypeEntity> mOrderTypeEntities;

        private Context mContext;

        MenuTypeAdapter(Context context, List<OrderTypeEntity> orderTypeEntities) {
            mContext = context;
            mOrderTypeEntities = orderTypeEntities;
            mInflater = LayoutInflater.from(mContext);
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
            // The position doubles as the id, because the entries have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder type comes from OrderListActivity's MenuTypeAdapter, not from the
            // ViewHolder nested below.
            OrderListActivity.MenuTypeAdapter.ViewHolder holder;
            if (convertView == null) {
                // A new row is inflated only when nothing is recycled. Its holder is stored as the
                // tag, so a recycled row skips the view lookups.
                convertView = mInflater.inflate(R.layout.layout_order_type_menu_item, null);
                holder = new OrderListActivity.MenuTypeAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderListActivity.MenuTypeAdapter.ViewHolder) convertView.getTag();
            }
            holder.textView.setText(mOrderTypeEntities.get(position).getOrderType());
            // Both branches set the background and the text colour, because a recycled row still
            // carries the state of its last position.
            if (mOrderTypeEntities.get(position).isChecked()) {
                holder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_s);
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_style_color));
            } else {
                holder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_n);
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_black));
            }
            return convertView;
        }

        /**
         * Holds one menu row's views, filled by ButterKnife when it is created.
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

}
