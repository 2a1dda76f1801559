package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.OrderDetailRespEntity;

/**
 * Screen and presenter for a single order's detail, with cancel and invoice actions.
 */
public interface OrderDetailContract
{
    interface View extends IBaseView
    {
        void showOrderDetail(OrderDetailRespEntity orderDetail);

        void showError(String errorMsg);

        void showMessage(String msg);

        /**
         * Called when a cancellation succeeds.
         */
        void showCancelSuccess();

        /**
         * Called when the invoice request has been submitted.
         */
        void showFapiaoSubmitted();

        void showFapiaoError(String result);
    }

    interface Presenter extends IBasePresenter<OrderDetailContract.View>
    {
        void loadOrderDetail(String orderId);

        void cancelOrder(String orderId, String remarks);

        void submitFapiao(String orderId, String orderCode, String payAmount);
    }
}
