/*
 * Fetches the hotel city list: loadHotelCities sends an empty CheckingCityList through
 * checkCityList and hides loading in doOnNext once a reply arrives. It then passes a "0000"
 * reply's data to showHotelCities, and any other code, or a thrown error's message, to
 * showHotelError.
 */
package com.torvenor.travel.presenter;

import android.annotation.SuppressLint;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HotelContract;
import com.torvenor.travel.entity.CheckingCityList;
import com.torvenor.travel.entity.CityList;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HotelPresenter extends BasePresenterImpl<HotelContract.View> implements HotelContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void loadHotelCities() {
        TravelReq<CheckingCityList> req = new TravelReq<>();
        // No field of CheckingCityList is set, so the request carries a newly constructed object
        // with its default values.
        CheckingCityList checkingCityList = new CheckingCityList();
        req.setData(checkingCityList);
        Disposable disposable = TravelApi.getInstance().checkCityList(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<CityList>>() {
                    @Override
                    public void accept(TravelResp<CityList> cityListTravelResp) {
                        // Loading is hidden here and again in the error consumer, but this method
                        // never calls showLoading itself.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<CityList>>() {
                    @Override
                    public void accept(TravelResp<CityList> resp) {
                        if("0000".equals(resp.getCode())) {
                            mView.showHotelCities(resp.getData());
                        } else {
                            mView.showHotelError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("zhangsan",throwable.getMessage());
                        mView.hideLoading();
                        // The view gets the throwable's message, which may be null, after it has
                        // been logged.
                        mView.showHotelError(throwable.getMessage());
                    }
                });
                mCompositeDisposable.add(disposable);
    }

}
