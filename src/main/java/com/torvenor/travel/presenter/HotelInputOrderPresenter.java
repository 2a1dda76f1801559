/*
 * Sends hotel order requests to TravelApi and routes the replies to the view: loadHotelInputOrder
 * passes a raw parameter map to confirmHotelPrice, and saveHotelOrder passes a SaveOrderReq to
 * saveHotelOrder. Both use the same sequence: show loading, apply RxSchedulersHelper's transform,
 * hide loading in doOnNext, then branch on the reply code. A "0000" code hands the data to the
 * view, while any other code or a thrown error sends a message instead. Each subscription is added
 * to mCompositeDisposable from the base presenter.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HotelInputOrderContract;
import com.torvenor.travel.entity.HotelInputOrderResp;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.SaveOrderReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HotelInputOrderPresenter extends BasePresenterImpl<HotelInputOrderContract.View> implements HotelInputOrderContract.Presenter {

    @Override
    public void loadHotelInputOrder(HashMap<String, String> params) {
        // The map is sent unchanged as the request data; no keys are picked out or renamed here,
        // unlike the hotel list calls.
        TravelReq<HashMap<String, String>> req = new TravelReq<>();
        req.setData(params);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().confirmHotelPrice(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<HotelInputOrderResp>>() {
                    @Override
                    public void accept(TravelResp<HotelInputOrderResp> hotelInputOrderRespTravelResp) {
                        // doOnNext runs before the subscriber on every emitted response, so
                        // loading is hidden whether the code is "0000" or not. It does not run on
                        // error, which is why the error consumer calls hideLoading itself.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<HotelInputOrderResp>>() {
                    @Override
                    public void accept(TravelResp<HotelInputOrderResp> resp) {
                        // "0000" is the success code. Putting the constant first makes a null code
                        // count as failure instead of throwing.
                        if("0000".equals(resp.getCode())) {
                            mView.showHotelInputOrder(resp.getData());
                        } else {
                            mView.showHotelOrderError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // getMessage() can return null, so the view may receive a null message
                        // here.
                        mView.showHotelOrderError(throwable.getMessage());
                        LogUtil.e("zhangsan", throwable.getMessage());
                    }
                });
                // Keeping the Disposable lets it be disposed later along with the presenter's
                // other requests.
                mCompositeDisposable.add(disposable);
    }

    @Override
    public void saveHotelOrder(SaveOrderReq orderReq) {
        TravelReq<SaveOrderReq> req = new TravelReq<>();
        req.setData(orderReq);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().saveHotelOrder(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<HotelSaveOrderResp>>() {
                    @Override
                    public void accept(TravelResp<HotelSaveOrderResp> hotelSaveOrderRespTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<HotelSaveOrderResp>>() {
                    @Override
                    public void accept(TravelResp<HotelSaveOrderResp> resp) {
                        if("0000".equals(resp.getCode())) {
                            mView.showHotelSaveOrder(resp.getData());
                        } else {
                            // A rejected save is reported through showHotelOrderMessage, while a
                            // failed load uses showHotelOrderError, so the view shows the two
                            // failures through different methods.
                            mView.showHotelOrderMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showHotelOrderMessage(throwable.getMessage());
                        LogUtil.e("zhangsan", throwable.getMessage());
                    }
                });
                mCompositeDisposable.add(disposable);
    }
}
