/*
 * Declares international flight detail in two forms. AirTicketINTInquiry pairs with
 * FlightDetailIntInquiry, and AirTicketINTInquiryV3 pairs with FlightDetailIntInquiryV3. Both
 * forms share one error callback.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTInquiryV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;

public interface FlightIntDetailContract {
    interface View extends IBaseView {
        void showIntFlightDetail(FlightDetailIntInquiry bean);
        void showIntFlightDetailV3(FlightDetailIntInquiryV3 bean);
        void showIntFlightDetailError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadIntFlightDetail(AirTicketINTInquiry bean);
        void loadIntFlightDetailV3(AirTicketINTInquiryV3 bean);
    }
}
