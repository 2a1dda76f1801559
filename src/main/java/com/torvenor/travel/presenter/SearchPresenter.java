/*
 * Looks up a city by name for the view. searchCity wraps the name in a CityInfo request, sends it,
 * and hides loading when a response arrives. For code "0000" it passes the Chinese name and the
 * city ID from the payload to the view as two separate values. Other codes and transport errors
 * show an error message, and the subscription is added to the inherited composite.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.SearchContract;
import com.torvenor.travel.entity.CityInfo;
import com.torvenor.travel.entity.SearchCityEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View>
        implements SearchContract.Presenter {

    @Override
    public void searchCity(String cityName) {
        TravelReq<CityInfo> req = new TravelReq<>();
        CityInfo searchCity = new CityInfo();
        // Only the name is set on the CityInfo, and it is sent as given, with no trimming or
        // emptiness check here.
        searchCity.setName(cityName);
        req.setData(searchCity);
        Disposable disposable = TravelApi.getInstance()
                .searchCity(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<SearchCityEntity>>() {
                    @Override
                    public void accept(TravelResp<SearchCityEntity> response) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SearchCityEntity>>() {
                    @Override
                    public void accept(TravelResp<SearchCityEntity> response) {
                        // A null code compares unequal to the constant and goes to showError
                        // instead of throwing.
                        if ("0000".equals(response.getCode())) {
                            // Both values come from the same payload, read with getNameChn and
                            // then getCityID, in the order the view's parameters take them.
                            mView.showCities(response.getData().getNameChn(), response.getData().getCityID());
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("annagray", throwable.getMessage());
                        // The error path hides loading itself since doOnNext is not called on an
                        // error.
                        mView.hideLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
