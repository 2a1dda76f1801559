/*
 * Pairs a ticket-order screen with a presenter that loads, cancels or refunds an order by its id.
 * A loaded order reaches the view as either a plane order or a super order entity. Cancel and
 * refund outcomes arrive as plain strings.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;

public interface TicketOrderContract
{
    interface View extends IBaseView
    {
        void showPlaneOrder(PlaneOrderRespEntityV3 orderResp);

        void showSuperOrder(SuperOrderRespEntity orderResp);

        void showError(String errorMsg);

        void showCancelResult(String result);

        void showRefundResult(String result);
    }

    interface Presenter extends IBasePresenter<TicketOrderContract.View>
    {
        void loadTicketOrder(String orderId);

        void cancelTicketOrder(String orderId);

        void refundTicketOrder(String orderId);
    }
}
