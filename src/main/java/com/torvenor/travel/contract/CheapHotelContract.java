/*
 * Cheap hotel results for a map of string parameters are delivered to the ServiceEvent listener
 * given on each call, and the View only receives error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.CheapHotelModel;

import java.util.HashMap;

public interface CheapHotelContract {
    interface View extends IBaseView {
        void showCheapHotelError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadCheapHotels(HashMap<String, String> paramsFunc, ServiceEvent<CheapHotelModel> listener);
    }
}
