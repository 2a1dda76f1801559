/*
 * Both the page and the page size are passed as strings. The addresses arrive as a list of
 * GetAddressRespEntity, and a no-argument onAdsListChanged callback sits beside the error and
 * message callbacks.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.GetAddressRespEntity;

import java.util.List;

/**
 * Contract for listing and deleting common addresses.
 */
public interface CommonAdsListContract {
    interface View extends IBaseView {
        void showAdsList(List<GetAddressRespEntity> data);
        void showAdsListError(String errorMsg);
        void showAdsListMessage(String message);
        void onAdsListChanged();
    }

    interface Presenter extends IBasePresenter<View> {
        void deleteAddress(String addressId);

        void loadAddresses(String page, String pageSize);
    }
}
