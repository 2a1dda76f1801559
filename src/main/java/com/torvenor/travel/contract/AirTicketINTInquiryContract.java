/*
 * Declares international flight inquiry and ordering. The presenter sends an AirTicketINTInquiry
 * or places an AirTicketINTOrder, and the view receives a FlightDetailIntInquiry, an order result,
 * or error and message text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTOrder;
import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;

public interface AirTicketINTInquiryContract {
    interface View extends IBaseView {
        void showIntOrderResult(AirTicketINTOrderResp bean);
        /**
         * Order results have two callbacks, one for AirTicketINTOrderResp and one for its V3 form,
         * and the presenter implementation decides which one it calls.
         */
        void showIntOrderResultV3(AirTicketINTOrderRespV3 bean);
        void showIntInquiryDetail(FlightDetailIntInquiry bean);
        void showIntInquiryError(String errorMsg);
        void showIntInquiryMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void inquireIntFlight(AirTicketINTInquiry bean);
        void placeIntOrder(AirTicketINTOrder bean);
    }
}
