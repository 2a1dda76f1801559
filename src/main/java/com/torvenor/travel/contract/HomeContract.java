/*
 * The home screen view receives a HomPageDataEntity, a ShareCodeResp, or error and message text.
 * Neither presenter call takes an argument, so the presenter has to supply everything the requests
 * need.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.ShareCodeResp;

public interface HomeContract {
    interface View extends IBaseView {
        void showHomeData(HomPageDataEntity bean);
        void showHomeShareCode(ShareCodeResp bean);
        void showHomeError(String errorMsg);
        void showHomeMessage(String message);
    }

    /**
     * Loads the home data; loadShareCode only fetches the current user's share code.
     */
    interface Presenter extends IBasePresenter<View> {
        void loadHomeData();
        void loadShareCode();
    }
}
