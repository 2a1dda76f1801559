package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UploadIdCardContract
{
    interface View extends IBaseView
    {
        void showUploadResult(String result);

        void showError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<UploadIdCardContract.View>
    {
        /**
         * Sends the user id and the front and back ID card images together in one multipart
         * request.
         */
        void uploadIdCard(RequestBody userId, MultipartBody.Part frontIdCard, MultipartBody.Part backIdCard);
    }
}
