package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.UserInfo;

import java.util.HashMap;

/**
 * Contract for login, login SMS codes, the third-party user check, the keystore query and device
 * verification.
 */
public interface LoginContract {
    /**
     * Separate error callbacks for code, phone, password and network let each kind be shown
     * differently.
     */
    interface View extends IBaseView {
        void showSmsLoginSuccess(UserInfo userInfo);
        /**
         * Result of the third-party user check: the user and the result code ("0036" when the user
         * still has to bind a phone).
         */
        void showLoginUserToken(UserInfo userInfo, String resultCode);
        void showPasswordLoginSuccess(String message);
        void showLoginMessage(String message);
        void showLoginStatus(String status);
        void showLoginHint(String hint);
        void showLoginCodeError(String errorMsg);
        void showLoginPhoneError(String errorMsg);
        void showLoginPasswordError(String errorMsg);
        void showLoginNetworkError(String errorMsg);
        void showLoginKeystore(KeystoreResp ksr);
        void showLoginSmsCode(SmsCodeEntity sce);
    }

    interface Presenter extends IBasePresenter<View> {
        void sendLoginSmsCode(String mobile);
        void loginByCode(String mobile, String smsCode, String cipher);
        /**
         * Login parameters can also be passed as one map of strings.
         */
        void loginWithParams(HashMap<String, String> params);
        void verifyDevice();
        void checkThirdPartyUser(String unionId);
        void queryKeystore();
    }
}
