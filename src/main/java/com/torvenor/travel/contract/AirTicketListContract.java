/*
 * Pairs a presenter that loads a FlightList from a map of string parameters with a view that
 * receives that list or error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.FlightList;

import java.util.HashMap;

public interface AirTicketListContract {
    interface View extends IBaseView {
        void showFlightList(FlightList bean);
        void showFlightListError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadFlightList(HashMap<String, String> paramsFunc);
    }
}
