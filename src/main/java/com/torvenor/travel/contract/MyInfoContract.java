/*
 * The presenter loads the user's UserInfo, or uploads an avatar file along with profile fields.
 * The view receives the info, error or message text, or a no-argument update callback.
 */
package com.torvenor.travel.contract;

import android.os.Handler;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.UserInfo;

import java.io.File;

public interface MyInfoContract {
    interface View extends IBaseView {
        void showUserInfo(UserInfo bean);
        void showInfoError(String errorMsg);
        void showInfoMessage(String message);
        void onInfoUpdated();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * The caller supplies an Android Handler together with the file and the profile strings,
         * and the presenter receives it as part of the upload call.
         */
        void uploadAvatar(File file, String userId, String nickname, String sex, String birthday, Handler handler);
        void loadUserInfo();
    }
}
