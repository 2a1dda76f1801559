/*
 * Pairs a sign-up screen with a presenter that sends a verification code to a mobile number and
 * registers from a string map of form fields. The view shows code errors, success, messages and a
 * countdown text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

import java.util.HashMap;

public interface RegisterContract {

    interface View extends IBaseView{
        void showCodeError(String msg);
        void showRegistered(String msg);
        void showMessage(String msg);

        void showCountdown(String msg);
    }

    interface Presenter extends IBasePresenter<View> {

        void register(HashMap<String, String> params);

        void sendVerifyCode(String mobile);
    }
}
