package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * City search. The view receives the found city's name and id as two separate strings.
 */
public interface SearchContract {

    interface View extends IBaseView{
        void showCities(String cityName,String cityId);
        void showError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void searchCity(String cityName);
    }
}
