package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for adding a common ads entry. The presenter reports back through these View callbacks.
 */
public interface AddCommonAdsContract {
    interface View extends IBaseView {
        void onAdsAdded();
        void showAddError(String errorMsg);
        void showAddMessage(String message);
        void dismissDialog();
    }

    interface Presenter extends IBasePresenter<View> {
        void addCommonAds(String name, String mobile, String addressDetail, String userId, String longLat);
        /**
         * Same as addCommonAds, plus an invitation code.
         */
        void addCommonAdsWithCode(String name, String mobile, String addressDetail, String userId, String longLat, String invitationCode);
    }
}
