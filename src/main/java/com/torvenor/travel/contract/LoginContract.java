package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.UserInfo;

import java.util.HashMap;

/**
 * Contract for login, logout, SMS codes and account checks.
 */
public interface LoginContract {
    /**
     * Separate error callbacks for code, phone, password and network let each kind be shown
     * differently.
     */
    interface View extends IBaseView {
        void showLoginUser(UserInfo ud);
        /**
         * A variant of showLoginUser that also passes a token.
         */
        void showLoginUserToken(UserInfo u, String token);
        void showLoginError(String errorMsg);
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
        void loginByPhone(String p);
        void loginByCode(String p, String c, String s);
        /**
         * Login parameters can also be passed as one map of strings.
         */
        void loginWithParams(HashMap<String, String> params);
        void logout();
        void sendSmsCode(String p);
        void checkAccount(String p);
    }
}
