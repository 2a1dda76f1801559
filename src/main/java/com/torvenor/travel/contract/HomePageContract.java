package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.UserInfo;

/**
 * Contract for the home page. It can deliver a keystore, a share code and user info.
 */
public interface HomePageContract {
    interface View extends IBaseView {
        void showHomeKeystore(KeystoreResp bean);
        void showHomePageShareCode(ShareCodeResp bean);
        void showHomePageUser(UserInfo bean);
        void showHomePageError(String errorMsg);
        void showHomePageMessage(String message);
        void showHomePageStatus(String status);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * None of the three requests takes an argument; the share code is fetched for the stored
         * user id.
         */
        void queryKeystore();
        void loadMyInfo();
        void loadShareCode();
    }
}
