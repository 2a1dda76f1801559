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
         * Takes separate callbacks for the front and back sides, so each side's upload reports on
         * its own.
         */
        void uploadIdCard(RequestBody param, MultipartBody.Part frontCallback, MultipartBody.Part backCallback);
    }
}
