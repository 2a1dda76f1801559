package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.OrderDetailRespEntity;

/**
 * Screen and presenter for a single order's detail, with cancel and refund actions.
 */
public interface OrderDetailContract
{
    interface View extends IBaseView
    {
        void showOrderDetail(OrderDetailRespEntity orderDetail);

        void showError(String errorMsg);

        void showMessage(String msg);

        /**
         * Paired with hideLoading2; these are the only loading calls this contract declares
         * itself.
         */
        void showLoading2();

        void hideLoading2();

        void showCancelResult(String result);
    }

    interface Presenter extends IBasePresenter<OrderDetailContract.View>
    {
        void loadOrderDetail(String orderId);

        void cancelOrder(String orderId, String type);

        void refundOrder(String orderId, String type, String cancelWish);
    }
}
