package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.PsgInfo;

import java.util.List;

/**
 * Passenger list screen. deletePassenger takes the passenger id as a string; refreshPassengers
 * takes no argument.
 */
public interface PassengerListContract
{
    interface View extends IBaseView
    {
        void showPassengers(List<PsgInfo> resp);

        void showError(String msg);

        void showDeleteResult(String resp);

        void showMessage(String string);
    }

    interface Presenter extends IBasePresenter<PassengerListContract.View>
    {
        void refreshPassengers();

        void deletePassenger(String passengerId);
    }
}
