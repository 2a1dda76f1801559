package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.SuperOrderRespEntity;

/**
 * Contract for viewing an order, through either of two detail requests.
 */
public interface AirTicketOrderDetailOutContract {
    interface View extends IBaseView {
        void showOutOrderDetail(SuperOrderRespEntity bean);
        void showOutOrderError(String errorMsg);
        void showOutOrderDetailV2(SuperOrderRespEntity bean);
        void showOutOrderMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * Both requests take only the order id.
         */
        void loadOutOrderDetail(String orderId);
        void loadOutOrderDetailV2(String orderId);
    }
}
