/*
 * Pairs a presenter that loads a HotelDetailResp from a map of string parameters with a view that
 * receives that detail or error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.HotelDetailResp;

import java.util.HashMap;

public interface HotelDetailContract {
    interface View extends IBaseView {
        void showHotelDetail(HotelDetailResp bean);
        void showHotelDetailError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadHotelDetail(HashMap<String, String> paramsFunc);
    }
}
