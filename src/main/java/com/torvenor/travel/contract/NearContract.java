package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for nearby data. The View receives the page address to show, or a message.
 */
public interface NearContract {
    interface View extends IBaseView {
        void showNearbyPage(String url);
        void showNearbyMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadNearby();
    }
}
