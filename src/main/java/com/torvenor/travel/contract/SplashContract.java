/*
 * Pairs a splash screen with a presenter that loads one TravelBannerEntity. The view either shows
 * that banner or shows an error message.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.TravelBannerEntity;

public interface SplashContract {

    interface View extends IBaseView{
        void showBanner(TravelBannerEntity banner);
        void showError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {

        void loadBanner();
    }
}
