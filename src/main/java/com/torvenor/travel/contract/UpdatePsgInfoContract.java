/*
 * Pairs a screen that updates one passenger's PsgInfo through its presenter with a view that shows
 * a success message or an error.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.PsgInfo;

public interface UpdatePsgInfoContract
{
    interface View extends IBaseView
    {
        void showUpdateSuccess(String msg);

        void showError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<UpdatePsgInfoContract.View>
    {
        void updatePassenger(PsgInfo userInfo);
    }
}
