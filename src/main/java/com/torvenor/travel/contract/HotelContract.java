/*
 * A no-argument request loads the hotel city list as a CityList, or reports error text to the
 * view.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.CityList;

public interface HotelContract {
    interface View extends IBaseView {
        void showHotelCities(CityList bean);
        void showHotelError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadHotelCities();
    }
}
