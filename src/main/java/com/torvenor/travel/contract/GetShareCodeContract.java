/*
 * The share code request is a single JSON string that the caller builds, and the result arrives as
 * a ShareCodeResp or as error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.ShareCodeResp;

public interface GetShareCodeContract {
    interface View extends IBaseView {
        void showShareCode(ShareCodeResp bean);
        void showShareCodeError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadShareCode(String json);
    }
}
