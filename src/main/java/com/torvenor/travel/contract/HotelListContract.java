/*
 * Hotels can be listed in two ways. loadHotelList sends a list of QueryHotelEntity to the view,
 * while loadHotelListEvent sends a list of HotelListEntity to the listener passed with the call.
 */
package com.torvenor.travel.contract;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.HotelListEntity;
import com.torvenor.travel.entity.QueryHotelEntity;

import java.util.HashMap;
import java.util.List;

public interface HotelListContract {
    interface View extends IBaseView {
        void showHotelListError(String errorMsg);
        void showHotelList(List<QueryHotelEntity> bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadHotelList(HashMap<String, String> paramsFunc);
        void loadHotelListEvent(HashMap<String, String> paramsFunc, ServiceEvent<List<HotelListEntity>> listener);
    }
}
