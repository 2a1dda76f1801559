package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for adding or updating a common address. The presenter reports back through these
 * View callbacks.
 */
public interface AddCommonAdsContract {
    interface View extends IBaseView {
        void onAdsAdded();
        void showAddError(String errorMsg);
        void showAddMessage(String message);
        void dismissDialog();
    }

    interface Presenter extends IBasePresenter<View> {
        void addCommonAds(String name, String phone, String province, String address, String postcode);
        /**
         * Updates the stored address with this id, sending the same fields as addCommonAds.
         */
        void updateAddress(String addressId, String name, String phone, String province, String address, String postcode);
    }
}
