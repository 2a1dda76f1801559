/*
 * Cheap air ticket results for a map of string parameters go to the ServiceEvent listener passed
 * with each call, not to the View, which only receives error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.CheapAirTicketV3;

import java.util.HashMap;

public interface CheapCheapAirTicketContractV3 {
    interface View extends IBaseView {
        void showCheapAirTicketError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadCheapAirTickets(HashMap<String, String> paramsFunc, ServiceEvent<CheapAirTicketV3> listener);
    }
}
