/*
 * Pairs a presenter that adds a passenger from a PsgInfoReq with a view that receives either an
 * error or a message string.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.PsgInfoReq;

public interface AddPassengerContract {
    interface View extends IBaseView {
        void showPassengerError(String errorMsg);
        void showPassengerMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void addPassenger(PsgInfoReq userInfo);
    }
}
