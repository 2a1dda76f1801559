/*
 * Pairs a password-reset screen with a presenter that sends a reset code to a mobile number and
 * resets from a string map of form fields. The view shows code errors, success, messages and a
 * countdown text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

import java.util.HashMap;

public interface ResetPwdContract {

    interface View extends IBaseView{
        void showCodeError(String msg);
        void showPasswordReset(String msg);
        void showMessage(String msg);

        void showCountdown(String msg);
    }

    interface Presenter extends IBasePresenter<View> {

        void sendResetCode(String mobile);

        void resetPassword(HashMap<String, String> params);
    }
}
