/*
 * Declares the hotel order input screen. The presenter loads its data from a map of string
 * parameters, and saves the order from a SaveOrderReq. The view receives either response, or error
 * and message text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.HotelInputOrderResp;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.SaveOrderReq;

import java.util.HashMap;

public interface HotelInputOrderContract {
    interface View extends IBaseView {
        void showHotelInputOrder(HotelInputOrderResp bean);
        void showHotelSaveOrder(HotelSaveOrderResp bean);
        void showHotelOrderError(String errorMsg);
        void showHotelOrderMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void saveHotelOrder(SaveOrderReq bean);
        void loadHotelInputOrder(HashMap<String, String> paramsFunc);
    }
}
