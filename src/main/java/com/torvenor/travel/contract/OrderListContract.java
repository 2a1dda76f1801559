/*
 * Pairs an order-list screen with its presenter, which can reload all orders or load one page
 * filtered by order type and state. The view receives either a plain list, a page of entries with
 * a total count, or an error message.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;

import java.util.List;

public interface OrderListContract
{
    interface View extends IBaseView
    {
        void showOrders(List<OrderListResp> respList);

        void showOrdersPage(List<OrderListRespEntity> respList, int total);

        void showError(String msg);
    }

    interface Presenter extends IBasePresenter<OrderListContract.View>
    {
        void reloadOrders();

        void loadOrders(int orderType, int orderState, int page);
    }
}
