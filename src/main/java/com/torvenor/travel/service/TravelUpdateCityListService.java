/*
 * An IntentService that asks the server for the city list with an empty parameter map. It logs
 * only the result code or the error message, and the returned list is not kept.
 */
package com.torvenor.travel.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.CityList;
import com.torvenor.travel.module.jpush.Logger;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class TravelUpdateCityListService extends IntentService {

    /**
     * Collects one disposable per handled intent until onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public TravelUpdateCityListService() {
        super("update_city_list");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        HashMap<String, String> travelReq = new HashMap<String, String>();
        // No scheduler transformer is applied here, so the request runs on whatever thread the API
        // observable uses by default. onHandleIntent itself already runs off the main thread.
        Disposable disposable = TravelApi.getInstance().getCities(travelReq)
                .subscribe(new Consumer<TravelResp<CityList>>() {
                    @Override
                    public void accept(TravelResp<CityList> cityList) {
                        if (cityList.getResultCode().equals("0000")) {
                            Logger.e("jdoe", cityList.getResultCode());
                        } else {
                            Logger.e("jdoe", cityList.getResultCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("jdoe", throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The IntentService destroys itself once onHandleIntent returns, and clear() then disposes
        // every added request, cancelling any still in flight.
        mCompositeDisposable.clear();
    }
}
