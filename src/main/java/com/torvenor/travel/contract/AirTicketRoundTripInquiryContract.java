/*
 * Declares round-trip and multi-city inquiry and ordering. A plain inquiry takes two
 * AirTicketInquiry requests, an indexed inquiry adds an int, and a multi-city inquiry takes four.
 * Prices come back as maps from String to FlightDetailPriceResp, and orders return an
 * AirTicketOrderResp.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.FlightDetailPriceResp;

import java.util.HashMap;

public interface AirTicketRoundTripInquiryContract {
    interface View extends IBaseView {
        void showRoundTripOrderResult(AirTicketOrderResp bean);
        void showRoundTripError(String errorMsg);
        /**
         * The two callbacks ending in At carry an int alongside the error or the prices, which
         * matches the extra int parameter of inquireRoundTripWithIndex.
         */
        void showRoundTripErrorAt(String errorMsg, int index);
        void showRoundTripPrices(HashMap<String, FlightDetailPriceResp> bean);
        void showRoundTripPricesAt(HashMap<String, FlightDetailPriceResp> bean, int index);
        void showRoundTripMessage(String message);
        void showRoundTripFlights(HashMap<String, FlightDetailPriceResp> flightDetails);
        void showRoundTripInquiryError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void inquireRoundTrip(AirTicketInquiry first, AirTicketInquiry second);
        void inquireRoundTripWithIndex(AirTicketInquiry first, AirTicketInquiry second, int index);
        /**
         * No callback here belongs to the four-request inquiry alone, so its results have to use
         * the shared price, error and message callbacks.
         */
        void inquireMultiCity(AirTicketInquiry first, AirTicketInquiry second, AirTicketInquiry third, AirTicketInquiry fourth);
        void placeRoundTripOrder(AirTicketOrder bean);
    }
}
