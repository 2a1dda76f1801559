/*
 * Login sends a ThirdPartyLoginEntity and returns a UserInfo to the view. SMS codes can be
 * requested for a phone number alone, or for a mobile number together with a union id. The view
 * also receives a SmsCodeEntity and error, message, status and hint strings.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.ThirdPartyLoginEntity;
import com.torvenor.travel.entity.UserInfo;

/**
 * Contract for third-party login and the SMS codes that go with it.
 */
public interface DisanfangLoginContract {
    interface View extends IBaseView {
        void showSmsCode(SmsCodeEntity data);
        void showThirdPartyUser(UserInfo userInfo);
        void showThirdPartyError(String errorMsg);
        void showThirdPartyMessage(String message);
        void showThirdPartyStatus(String status);
        void showThirdPartyHint(String hint);
    }

    interface Presenter extends IBasePresenter<View> {
        void loginThirdParty(ThirdPartyLoginEntity userInfo);
        void requestSmsCode(String phone);
        void sendBindSmsCode(String mobile, String unionId);
    }
}
