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
         * The page request is passed as a JSON string, while the banner load takes no arguments.
         */
        void loadHomePage(String json);
        void loadHomeBanner();
        void refreshHomePage();
    }
}
