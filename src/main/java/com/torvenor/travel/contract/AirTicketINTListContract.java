/*
 * Declares two ways to list international flights, plain and V3. Each uses its own request type
 * and its own result type, and both report errors through a single shared callback.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AirTicketINT;
import com.torvenor.travel.entity.AirTicketINTV3;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;

public interface AirTicketINTListContract {
    interface View extends IBaseView {
        void showIntFlights(FlightListINT bean);
        void showIntFlightsV3(FlightListINTV3 bean);
        void showIntListError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadIntFlights(AirTicketINT bean);
        void loadIntFlightsV3(AirTicketINTV3 bean);
    }
}
