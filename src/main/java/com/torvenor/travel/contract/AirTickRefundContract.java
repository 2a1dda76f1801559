/*
 * Declares the ticket refund screen. The presenter submits an AirTicketRefund or loads the related
 * order. The view receives the refund response together with a message, the order as a
 * SuperOrderRespEntity, or plain error and message strings.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketRefund;
import com.torvenor.travel.entity.AirTicketRefundResp;
import com.torvenor.travel.entity.SuperOrderRespEntity;

public interface AirTickRefundContract {

    interface View extends IBaseView {
        void showRefundResult(AirTicketRefundResp bean, String message);
        void showRefundOrder(SuperOrderRespEntity bean);
        void showRefundError(String errorMsg);
        void showRefundMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void refundAirTicket(AirTicketRefund bean);
        /**
         * Loads the order the refund belongs to, by its order id.
         */
        void loadRefundDetail(String orderId);
    }
}
