/*
 * Shows a mixed list of orders, one layout per order type code, and sends taps on a row or its pay
 * button to detail or payment screens. The constructor registers a layout for every OrderTypes
 * value. The base adapter calls convert for each row, which goes through convertOrder to
 * bindOrder, where any exception is logged and swallowed so one bad row does not stop the list.
 * The generic binders end in bindPayAction. The hotel binder wires its own pay button. bindOrder
 * also sets the adapter-wide row click listener, which hands the tapped item to openOrder. pay
 * chooses one of two payment routes from the order code prefix.
 */
package com.torvenor.travel.order.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.sdk.service.flight.model.order.FlightOrderReqData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderResponseData;
import com.torvenor.sdk.service.order.model.OrderResponseData;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.order.OrderBuilder;
import com.torvenor.travel.order.model.OrderModel;
import com.torvenor.travel.order.model.OrderTypes;
import com.torvenor.travel.ui.activity.OrderDetailActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.PriceFormatter;
import unnamed.StringUtil2;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListAdapter extends BaseMultiItemQuickAdapter{


    /**
     * Context used to start PaymentActivity and OrderDetailActivity from click handlers.
     */
    FragmentActivity activity;
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to OrderResponseData; any other item type throws here, outside
        // convertOrder's catch.
        convertOrder(baseViewHolder,(OrderResponseData) o);
    }
    public OrderListAdapter(List<OrderResponseData> data, FragmentActivity context) {
        super(data);
        this.activity = context;
        // Each type's view type is its parsed code, e.g. Hotel "2" becomes 2 with
        // fragment_tab_rv_item. Every other type shares the flight item layout.
        OrderTypes[] values = OrderTypes.values();
        for (OrderTypes item : values) {
            addItemType(item.getIntCode(),item.getLayoutRes());
        }
    }

    protected void convertOrder(BaseViewHolder helper, OrderResponseData item) {
        // Errors from any binder end here, so a row with bad data is left partly filled rather
        // than crashing the list.
        try{
            bindOrder(helper,item);
        } catch (Exception e) {
            AppLogger.error(e,"Failed convert");
        }

    }

    /**
     * Flight orders whose code starts with "GJ" show their route by city; other flight orders
     * share the generic filler with system orders. Unknown type codes resolve to All and use bindOtherOrder.
     */
    protected void bindOrder(BaseViewHolder helper, OrderResponseData item) {

        // A null or unknown type code resolves to All, which falls through to bindOtherOrder.
        OrderTypes orderType = OrderTypes.fromCode(item.getOrderType());
        if (OrderTypes.Travel == orderType) {
            bindTravelOrder(helper,item);
        } else if (OrderTypes.Flight == orderType) {

            // order codes starting with "GJ" are international flights
            if(item.getOrderCode().startsWith("GJ")){
                bindInternationalFlightOrder(helper,item);
            }else {
                bindFlightOrSystemOrder(helper,item);
            }

        } else if (OrderTypes.Hotel == orderType) {
            bindHotelOrder(helper,item);
        } else if (OrderTypes.SysOrder == orderType) {
            bindFlightOrSystemOrder(helper,item);
        }else if (OrderTypes.All == orderType) {
            bindOtherOrder(helper,item);
        }
        // Runs on every bind but sets one listener for the whole adapter, so each call replaces
        // the previous one with the same behaviour.
        listenForRowClicks();
    }

    private void bindHotelOrder(BaseViewHolder helper, final OrderResponseData item) {
        try{

            // Unknown state codes resolve to All, so the pay button stays hidden for them.
            OrderModel.OrderState status = OrderModel.OrderState.fromCode(item.getOrderState());

            // An amount that Double.valueOf cannot parse throws, and the catch below skips the
            // rest of this row.
            helper.setText(R.id.tv_price, Resource.formatPrice(Double.valueOf(item.getOrderAmount())));
            helper.setText(R.id.order_hotel_paymentState_item_tv, status.getLabel());
            helper.setText(R.id.order_hotel_name_item_tv,item.getHotelName());
            helper.setText(R.id.order_hotel_checkOutInDate_tv, item.getCheckInDate()+" 至 "+item.getCheckOutDate());
            // If daysBetweenStrings returns 2 and roomCount is 1, the text reads "2晚 1间 " followed
            // by the room name.
            helper.setText(R.id.order_hotel_roomDetail_tv, DateUtil.daysBetweenStrings(item.getCheckInDate(),item.getCheckOutDate())+"晚 "+item.getRoomCount()+"间 "+item.getRoomName());
            helper.setText(R.id.tv_order_id, item.getOrderCode());

            // Hidden first because view holders are recycled; a row that once showed the button
            // would otherwise keep it.
            helper.getView(R.id.order_hotel_pay_btn).setVisibility(View.GONE);
            if(status == OrderModel.OrderState.WaitPay){
                helper.getView(R.id.order_hotel_pay_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.order_hotel_pay_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays empty if createTime is null or not in yyyy-MM-dd HH:mm:ss form;
                        // payment still opens with an empty deadline.
                        String orderEndDate="";
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long time = sdf.parse(item.getCreateTime()).getTime();
                            // payment deadline: 30 minutes after the order was created
                            time+=1800000;
                            Date date = new Date(time);
                            sdf = new SimpleDateFormat("MM-dd HH:mm");
                            orderEndDate = sdf.format(date);
                        } catch (Exception e) {

                        }



                        String amount = PriceFormatter.format(item.getOrderAmount());
                        Intent intent = new Intent();
                        intent.putExtra("orderId",item.getOrderCode());
                        intent.putExtra("amount",amount);
                        intent.putExtra("order_type",4);
                        intent.putExtra("roomBedName",item.getRoomName());
                        intent.putExtra("name",item.getHotelName());
                        intent.putExtra("breakfast","");
                        intent.putExtra("checkInDate",item.getCheckInDate());
                        intent.putExtra("checkOutDate",item.getCheckOutDate());
                        intent.putExtra("orderEndDate",orderEndDate);
                        intent.putExtra("roomCount",item.getRoomCount());
                        intent.setClass(activity, PaymentActivity.class);
                        activity.startActivity(intent);
                    }
                });
            }else if (status == OrderModel.OrderState.Close){
                helper.getView(R.id.order_hotel_pay_btn).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.order_hotel_pay_btn).setVisibility(View.GONE);
            }

        }catch (Exception e){
            // Hotel errors are printed and swallowed here, so convertOrder's logger never sees
            // them.
            e.printStackTrace();
        }
    }



    /**
     * Same fields as the generic row, but the product name slot shows the departure and arrival
     * cities instead.
     */
    private void bindInternationalFlightOrder(BaseViewHolder baseViewHolder, OrderResponseData item) {
        baseViewHolder.setText(R.id.tv_order_type,OrderTypes.fromCode(item.getOrderType()).getDisplayName());
        baseViewHolder.setText(R.id.tv_order_state, OrderModel.OrderState.fromCode(item.getOrderState()).getLabel());
        baseViewHolder.setText(R.id.tv_product_name,item.getDepartureCity() +" - " +item.getArrivalCity());
        baseViewHolder.setText(R.id.tv_price, Resource.formatPrice(Double.valueOf(item.getOrderAmount())));
        baseViewHolder.setText(R.id.tv_order_create_time,item.getCreateTime());
        baseViewHolder.setText(R.id.tv_order_id, item.getOrderCode());
        bindPayAction(baseViewHolder,item);
    }
    private void bindFlightOrSystemOrder(BaseViewHolder baseViewHolder, OrderResponseData item) {
        baseViewHolder.setText(R.id.tv_order_type,OrderTypes.fromCode(item.getOrderType()).getDisplayName());
        baseViewHolder.setText(R.id.tv_order_state, OrderModel.OrderState.fromCode(item.getOrderState()).getLabel());
        baseViewHolder.setText(R.id.tv_product_name,item.getProductName());
        baseViewHolder.setText(R.id.tv_price, Resource.formatPrice(Double.valueOf(item.getOrderAmount())));
        baseViewHolder.setText(R.id.tv_product_name, item.getProductName());
        baseViewHolder.setText(R.id.tv_order_create_time,item.getCreateTime());
        baseViewHolder.setText(R.id.tv_order_id, item.getOrderCode());
        bindPayAction(baseViewHolder,item);
    }
    private void bindOtherOrder(BaseViewHolder baseViewHolder, OrderResponseData item) {
        baseViewHolder.setText(R.id.tv_order_type,OrderTypes.fromCode(item.getOrderType()).getDisplayName());
        baseViewHolder.setText(R.id.tv_order_state, OrderModel.OrderState.fromCode(item.getOrderState()).getLabel());
        baseViewHolder.setText(R.id.tv_product_name,item.getProductName());
        baseViewHolder.setText(R.id.tv_price, Resource.formatPrice(Double.valueOf(item.getOrderAmount())));
        baseViewHolder.setText(R.id.tv_product_name, item.getProductName());
        baseViewHolder.setText(R.id.tv_order_create_time,item.getCreateTime());
        baseViewHolder.setText(R.id.tv_order_id, item.getOrderCode());
        bindPayAction(baseViewHolder,item);
    }
    /**
     * The type icon is hidden for travel rows, and getDisplayName returns an empty label for
     * Travel.
     */
    private void bindTravelOrder(BaseViewHolder baseViewHolder, OrderResponseData item) {
        baseViewHolder.setVisible(R.id.img_order_type,false);
        baseViewHolder.setText(R.id.tv_order_type,OrderTypes.fromCode(item.getOrderType()).getDisplayName());
        baseViewHolder.setText(R.id.tv_order_state, OrderModel.OrderState.fromCode(item.getOrderState()).getLabel());
        baseViewHolder.setText(R.id.tv_product_name,item.getProductName());
        baseViewHolder.setText(R.id.tv_price, Resource.formatPrice(Double.valueOf(item.getOrderAmount())));
        baseViewHolder.setText(R.id.tv_product_name, item.getProductName());
        baseViewHolder.setText(R.id.tv_order_create_time,item.getCreateTime());
        baseViewHolder.setText(R.id.tv_order_id, item.getOrderCode());
        bindPayAction(baseViewHolder,item);
    }

    private void listenForRowClicks(){
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the item by adapter position at tap time, not the item that was bound
                // when the listener was set.
                final OrderResponseData item = (OrderResponseData) adapter.getItem(position);
                openOrder(item);
            }
        });
    }
    /**
     * System orders always go to payment, and travel orders go there only while waiting for
     * payment. Every other type is routed by code prefix first: "GJ" opens the international
     * flight route with the order id, and "JP" opens the flight order route with the code. Because
     * the prefix is checked before the type, a hotel order coded "GJ…" or "JP…" takes a flight
     * route. Hotel orders with other codes open OrderDetailActivity. Anything else, such as a
     * flight order with another prefix, does nothing.
     */
    final private void openOrder(OrderResponseData item) {

        OrderTypes orderType = OrderTypes.fromCode(item.getOrderType());
        if (OrderTypes.SysOrder == orderType) {
            pay(item);
        } else if (OrderTypes.Travel == orderType) {
            OrderModel.OrderState state = OrderModel.OrderState.fromCode(item.getOrderState());
            if (OrderModel.OrderState.WaitPay == state) {
                pay(item);
            }
        } else {
            String orderId = item.getOrderCode();
            if(orderId.startsWith("GJ")){
                ARouter.getInstance().build("/app/order/intflight").withString("orderId",item.getId()).navigation();
                return;
            }
            if(orderId.startsWith("JP")){
                Params params = Params.create(new String[]{"orderCode",item.getOrderCode()});

                OrderBuilder.Routes.Flight.navigate(params);
                return;
            }
            if (orderType == OrderTypes.Hotel) {
                Intent intent = new Intent();
                intent.putExtra("orderID",item.getId());
                intent.setClass(activity, OrderDetailActivity.class);
                activity.startActivity(intent);
                return;
            }


        }
    }
    /**
     * Rows whose layout has no tv_action return here with nothing wired.
     */
    private void bindPayAction(BaseViewHolder helper, final OrderResponseData item) {
        final View action = helper.getView(R.id.tv_action);
        if(action==null){
            return;
        }
        // The listener is attached even when the button ends up hidden, so it only fires once a
        // later state makes the button visible on this holder.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(item);
            }
        });
        // Reset for recycled holders. The button then shows when the state is WaitPay, or for any
        // system order whatever its state.
        action.setVisibility(View.GONE);
        OrderModel.OrderState status = OrderModel.OrderState.fromCode(item.getOrderState());
        if (OrderModel.OrderState.WaitPay == status) {
            action.setVisibility(View.VISIBLE);
        }
        OrderTypes orderType = OrderTypes.fromCode(item.getOrderType());
        if (OrderTypes.SysOrder == orderType) {
            action.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Codes not starting with "GJ" go to the flight payment route. That route gets a response
     * object carrying the code and pay deadline, a request object carrying the total amount, and
     * type "flight". "GJ" codes go to the air ticket payment route, with every value passed as a
     * string.
     */
    private void pay(final OrderResponseData item) {
        if(!item.getOrderCode().startsWith("GJ")){
            OrderTypes orderType = OrderTypes.fromCode(item.getOrderType());
            FlightOrderResponseData resp = new FlightOrderResponseData();
            // defaultIfNull turns a null code into "" for the response object.
            resp.setOrderCode(StringUtil2.defaultIfNull(item.getOrderCode(),""));
            resp.setPayEndTime(item.getPayEndTime());
            FlightOrderReqData req = new FlightOrderReqData();
            req.setTotalAmount(item.getOrderAmount());
            Params param = Params.create(new Object[]{"order", resp,"type","flight","reqData",req});
            FlightBuilder.Routes.Payment.navigate(param);
            return;
        }

        ARouter.getInstance().build("/app/airTicket/payment").withString("orderId", item.getOrderCode()).withString("orderTitle","机票支付").withString("orderType","1").withString("amount", String.valueOf(item.getOrderAmount())).withString("orderEndDate",item.getPayEndTime()).navigation();
    }
    private void i(BaseViewHolder baseViewHolder, OrderResponseData item) {

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
