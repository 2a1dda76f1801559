/*
 * Declares the endorsement screen. The presenter submits an Endorse request or loads flight detail
 * from a map of string parameters. The view receives an EndorseResp, a FlightDetailResp, or error
 * and message text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.Endorse;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FlightDetailResp;

import java.util.HashMap;

public interface AirTicketEndorseContract {

    interface View extends IBaseView {
        void showEndorseResult(EndorseResp bean);
        void showEndorseFlight(FlightDetailResp bean);
        void showEndorseError(String errorMsg);
        void showEndorseMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void endorseTicket(Endorse bean);
        void loadEndorseFlight(HashMap<String, String> paramsFunc);
    }
}
