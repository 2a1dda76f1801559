package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * City search. The view receives the departure and arrival cities as two separate strings.
 */
public interface SearchContract {

    interface View extends IBaseView{
        void showCities(String depart,String arrive);
        void showError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void searchCity(String msg);
    }
}
