/*
 * Loads banner data for the splash view. loadBanner calls getBanners with an empty parameter map
 * and, on code "0000", hands the TravelBannerEntity payload to the view. Any other code, or a
 * transport error, shows an error message. No loading indicator is shown or hidden on this path,
 * and the subscription is added to the inherited composite.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.SplashContract;
import com.torvenor.travel.entity.TravelBannerEntity;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View>
        implements SplashContract.Presenter {

    @Override
    public void loadBanner() {
        // The map stays empty, so getBanners receives no parameters from this call.
        HashMap<String, String> paramMap = new HashMap<>();
        Disposable disposable = TravelApi.getInstance()
                .getBanners(paramMap)
                .compose(RxSchedulersHelper.applySchedulers())
                .subscribe(new Consumer<TravelResp<TravelBannerEntity>>() {
                    @Override
                    public void accept(TravelResp<TravelBannerEntity> response) {
                        if (response.getCode().equals("0000")) {
                            mView.showBanner(response.getData());
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable's message is shown directly; nothing is logged on this
                        // path.
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
