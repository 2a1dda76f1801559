/*
 * Declares an empty view and presenter pair that adds nothing to IBaseView and IBasePresenter.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

public interface HotelOrderContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter<View> {
    }
}
