/*
 * Lists the user's orders. onResume asks the presenter to reload when a user is signed in, and
 * pull-to-refresh does the same. showOrders replaces the contents of the shared list and repaints,
 * while showError ends the refresh as failed and opens a dialog. The adapter, the click handler
 * and showOrders all work on the one list mOrderListResps, so a row position is also the index of
 * its order. The presenter is attached at the end of onViewCreated and detached in onDestroyView.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.contract.OrderListContract;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.OrderPlaneBean;
import com.torvenor.travel.presenter.OrderListPresenter;
import com.torvenor.travel.ui.activity.OrderDetailActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailInActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailOutActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRefundActivity;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.TravelRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen tab 3 for API V1: the signed-in user's orders from OrderListPresenter.reloadOrders,
 * one row per order, in the rows of the order list screen (air ticket orders in full). A tap on an
 * air ticket order opens its detail or refund screen by its state, on a hotel order its order
 * detail; the pay button of an unpaid air ticket order opens payment.
 */
public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    private QMUITopBar mTopBar;
    private RecyclerView mOrderRvList;
    private SmartRefreshLayout mRefreshLayout;
    private TravelRefreshHeader mRefreshHeader;
    /**
     * Created in onViewCreated. onResume and the refresh listener rely on it, and both run only
     * after that.
     */
    private OrderListPresenter mPresenter;
    private OrderAdapter mOrderAdapter;
    /**
     * Used by the adapter to turn a flight number into an airline name for each air ticket row.
     */
    private AirPortDbManager mAirPortDbManager;
    /**
     * The adapter is built over this very list, so showOrders edits it in place and then notifies
     * rather than handing over a new list.
     */
    private final List<OrderListResp> mOrderListResps = new ArrayList<>();

    public static OrderListFragment newInstance(String title) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment reuses the hotel order layout and takes from it only the top bar, the list
        // and the refresh layout.
        View view = inflater.inflate(R.layout.activity_hotel_order, container, false);
        mTopBar = view.findViewById(R.id.order_topBar);
        mOrderRvList = view.findViewById(R.id.order_rv_list);
        mRefreshLayout = view.findViewById(R.id.hotel_order_refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopBar.setTitle("订单");
        mTopBar.setBackgroundResource(R.drawable.app_style_color);
        mAirPortDbManager = new AirPortDbManager(getActivity());

        mOrderRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderAdapter = new OrderAdapter(mOrderListResps);
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mOrderListResps directly, which holds because the adapter
                // shows that same list.
                OrderListResp order = mOrderListResps.get(position);
                Class<?> target = null;
                // Type 2 (hotel) always opens the order detail, and types other than 1 and 2 do
                // nothing. For type 1, state 9 opens the "in" detail, 3 the "out" detail, and 6 or
                // 18 the refresh screen. For example, type 1 with state 6 opens
                // AirTicketRefundActivity, and type 1 with state 2 opens nothing.
                if (order.getBusinessType() == 2) {
                    target = OrderDetailActivity.class;
                } else if (order.getBusinessType() != 1) {
                    return;
                } else if (order.getOrderState() == 9) {
                    target = AirTicketOrderDetailInActivity.class;
                } else if (order.getOrderState() == 3) {
                    target = AirTicketOrderDetailOutActivity.class;
                } else if (order.getOrderState() == 6 || order.getOrderState() == 18) {
                    target = AirTicketRefundActivity.class;
                }
                // Only a matched screen is started. The order id travels as the extra "orderID".
                if (target != null) {
                    Intent in = new Intent(getActivity(), target);
                    in.putExtra("orderID", order.getId());
                    startActivity(in);
                }
            }
        });
        mOrderRvList.setAdapter(mOrderAdapter);

        mRefreshHeader = new TravelRefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        // The listener calls mPresenter, which is only assigned a few lines below. This works
        // because no refresh can fire before onViewCreated returns.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.reloadOrders();
            }
        });

        mPresenter = new OrderListPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Every return to the tab reloads the orders, so orders changed on other screens show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // No reload without signed-in user info, so a signed-out user keeps whatever rows are
        // shown.
        if (UserInfoManger.getInstance().getUserInfo() != null) {
            mPresenter.reloadOrders();
        }
    }

    @Override
    public void showOrders(List<OrderListResp> data) {
        // The refresh is ended before the list changes, whether or not a pull started it.
        mRefreshLayout.finishRefresh();
        mOrderListResps.clear();
        // A null result leaves the list empty, which clears every row.
        if (data != null) {
            mOrderListResps.addAll(data);
        }
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrdersPage(List<OrderListRespEntity> data, int pageCount) {
    }

    @Override
    public void showError(String errorMsg) {
        // The refresh is ended as failed and the header is told the same, so it shows its failure
        // state before the dialog opens.
        mRefreshLayout.finishRefresh(false);
        mRefreshHeader.onFinish(mRefreshLayout, false);
        showMessageDialog(errorMsg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The refresh layout exists only between onCreateView and the end of the view, so the
        // check covers calls made while there is none.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Rows by business type: 1 air ticket, 2 hotel, 4 other.
     */
    private class OrderAdapter extends BaseMultiItemQuickAdapter {

        /**
         * addItemType maps each item type to its row layout: 2 to the hotel row, 1 to the air
         * ticket row and 4 to the plain row.
         */
        OrderAdapter(List<OrderListResp> data) {
            super(data);
            addItemType(2, R.layout.fragment_tab_rv_item);
            addItemType(1, R.layout.fragment_air_ticket_tab);
            addItemType(4, R.layout.fragment_tab_void_rv_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every row goes through bindPlaneItem, which branches on the row's view type.
            bindPlaneItem(helper, (OrderListResp) item);
        }

        private void bindPlaneItem(BaseViewHolder helper, final OrderListResp orderListItem) {
            // Hotel rows get price, status text and order id here. The check below then ends
            // binding for them.
            if (helper.getItemViewType() == 2) {
                helper.setText(R.id.tv_price, "￥" + orderListItem.getOrderAmount() + "元")
                        .setText(R.id.order_hotel_paymentState_item_tv, orderListItem.getStatusText())
                        .setText(R.id.tv_order_id, orderListItem.getId());
            }
            // Only air ticket rows go on. Type 4 rows keep their layout as inflated and get no
            // data.
            if (helper.getItemViewType() != 1) {
                return;
            }
            // The first five characters of each time are kept, for example departure "2019-05-01"
            // at "08:30:00" and arrival at "10:45:00" give "2019-05-01 08:30-10:45".
            String time = orderListItem.getDepartureDate() + " " + orderListItem.getDepartureTime().substring(0, 5) + "-" + orderListItem.getArrivalTime().substring(0, 5);
            // The plus-one mark shows when the arrival date is later than the departure date, for
            // example departing on the 1st and landing on the 2nd.
            boolean plus = DateUtil.parseDate(orderListItem.getDepartureDate()).compareTo(DateUtil.parseDate(orderListItem.getArrivalDate())) < 0;
            helper.getView(R.id.order_plane_item_plus_one).setVisibility(plus ? View.VISIBLE : View.GONE);
            // State 1 counts as unpaid. Only then is the pay button shown, although its listener
            // is set on every air ticket row.
            boolean unpaid = orderListItem.getOrderState() == 1;
            helper.getView(R.id.air_ticket_tab_rv_item_tv_pay).setVisibility(unpaid ? View.VISIBLE : View.GONE);
            // The flight number goes through getAirportName, which looks up the airline by its
            // first two characters when the whole number is not found.
            helper.setText(R.id.departure_city_name, orderListItem.getDepartureCity())
                    .setText(R.id.arrival_city_name, orderListItem.getArrivalCity())
                    .setText(R.id.air_ticket_date_start, time)
                    .setText(R.id.air_ticket_flight_name, mAirPortDbManager.getAirportName(orderListItem.getFlightNo()))
                    .setText(R.id.booking_order_date, "下单时间:" + orderListItem.getOrderTime())
                    .setText(R.id.air_ticket_status, orderListItem.getStatusText())
                    .setText(R.id.air_ticket_amount, "￥" + orderListItem.getOrderAmount() + "元");
            helper.getView(R.id.air_ticket_tab_rv_item_tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Payment opens only for an order with exactly one plane in its plan list.
                    // With none or several planes the tap does nothing.
                    if (orderListItem.getPlanList().size() == 1) {
                        OrderPlaneBean plane = (OrderPlaneBean) orderListItem.getPlanList().get(0);
                        Intent in = new Intent(getActivity(), PaymentActivity.class);
                        in.putExtra("order_type", 1);
                        in.putExtra("order_list_tag", true);
                        in.putExtra("orderId", orderListItem.getId());
                        // The amount is passed as a string, and the departure as date and full
                        // time joined by a space.
                        in.putExtra("amount", String.valueOf(orderListItem.getOrderAmount()));
                        in.putExtra("departure_date", orderListItem.getDepartureDate() + " " + orderListItem.getDepartureTime());
                        in.putExtra("departure_airport", plane.getStartAirport());
                        in.putExtra("arrival_airport", plane.getDestAirport());
                        startActivity(in);
                    }
                }
            });
        }
    }
}
