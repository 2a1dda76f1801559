package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

import unnamed.gbr;
import unnamed.gbw;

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
        void uploadIdCard(gbw param, gbr.b frontCallback, gbr.b backCallback);
    }
}
