package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for nearby data. The View receives only errors or messages.
 */
public interface NearContract {
    interface View extends IBaseView {
        void showNearbyError(String errorMsg);
        void showNearbyMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadNearby();
    }
}
