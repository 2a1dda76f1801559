/*
 * Pairs a presenter that loads a FlightDetailResp from a map of string parameters with a view that
 * receives that detail or error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.FlightDetailResp;

import java.util.HashMap;

public interface FlightDetailContract {
    interface View extends IBaseView {
        void showFlightDetail(FlightDetailResp bean);
        void showFlightDetailError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadFlightDetail(HashMap<String, String> paramsFunc);
    }
}
