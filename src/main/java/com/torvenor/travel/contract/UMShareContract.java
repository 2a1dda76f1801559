/*
 * Pairs a share action that takes a title and a description with a view that has its own loading
 * indicator calls, showLoading3 and hideLoading3.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

public interface UMShareContract
{
    interface View extends IBaseView
    {
        void showLoading3();

        void hideLoading3();
    }

    interface Presenter extends IBasePresenter<UMShareContract.View>
    {
        void shareContent(String title, String des);
    }
}
