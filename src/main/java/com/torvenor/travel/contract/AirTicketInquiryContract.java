/*
 * Declares domestic flight inquiry and ordering. inquireFlights takes two AirTicketInquiry
 * requests at once, and the prices come back as a map from String keys to FlightDetailPriceResp.
 * Orders go through placeOrder and return an AirTicketOrderResp.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.FlightDetailPriceResp;

import java.util.HashMap;

public interface AirTicketInquiryContract {
    interface View extends IBaseView {
        void showOrderResult(AirTicketOrderResp bean);
        void showFlightPrices(HashMap<String, FlightDetailPriceResp> bean);
        void showInquiryError(String errorMsg);
        void showInquiryMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void inquireFlights(AirTicketInquiry first, AirTicketInquiry second);
        void placeOrder(AirTicketOrder bean);
    }
}
