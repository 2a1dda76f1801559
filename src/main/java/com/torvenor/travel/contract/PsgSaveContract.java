/*
 * Pairs a screen that saves one PsgInfo passenger through its presenter with a view that reports
 * either a save error or a saved message.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.PsgInfo;

public interface PsgSaveContract
{
    interface View extends IBaseView
    {
        void showSaveError(String errorMsg);

        void showSaved(String msg);
    }

    interface Presenter extends IBasePresenter<PsgSaveContract.View>
    {
        void savePassenger(PsgInfo passenger);
    }
}
