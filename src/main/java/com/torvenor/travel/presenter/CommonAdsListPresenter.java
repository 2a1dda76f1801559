/*
 * Fetches addresses page by page and deletes one by id, reporting through
 * CommonAdsListContract.View. Both methods wrap an entity in a TravelReq, call TravelApi, treat
 * code "0000" as success and register the subscription with the inherited mCompositeDisposable.
 * Neither method touches a loading indicator, and their doOnNext steps do nothing. Listing
 * failures go to showAdsListError while deletion feedback goes to showAdsListMessage, so the view
 * handles the two separately.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.CommonAdsListContract;
import com.torvenor.travel.entity.DeleteAddressReqEntity;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.GetAddressReqEntity;
import com.torvenor.travel.entity.GetAddressRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CommonAdsListPresenter extends BasePresenterImpl<CommonAdsListContract.View> implements CommonAdsListContract.Presenter {

    /**
     * Sends a delete request for the address whose id is addressId. On "0000" the view is
     * notified through onAdsListChanged. Server errors and thrown errors both go to
     * showAdsListMessage.
     */
    @Override
    public void deleteAddress(String addressId) {
        TravelReq<DeleteAddressReqEntity> deleteAddressReq = new TravelReq<>();
        DeleteAddressReqEntity deleteAddressReqEntity = new DeleteAddressReqEntity();
        deleteAddressReqEntity.setId(addressId);
        deleteAddressReq.setData(deleteAddressReqEntity);
        Disposable disposable = TravelApi.getInstance().deleteAddress(deleteAddressReq)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {

                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> emptyRespEntityTravelResp) {
                        // Success only signals onAdsListChanged and carries no data, so any
                        // refreshed list has to come from a later loadAddresses call.
                        if ("0000".equals(emptyRespEntityTravelResp.getCode())) {
                            mView.onAdsListChanged();
                        } else {
                            mView.showAdsListMessage(emptyRespEntityTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showAdsListMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Requests one page of addresses; page and pageSize are sent as the strings given, with no
     * parsing or range check here.
     */
    @Override
    public void loadAddresses(String page, String pageSize) {
        TravelReq<GetAddressReqEntity> req = new TravelReq<>();
        GetAddressReqEntity getAddressReqEntity = new GetAddressReqEntity();
        getAddressReqEntity.setPage(page);
        getAddressReqEntity.setPageSize(pageSize);
        req.setData(getAddressReqEntity);
        Disposable disposable = TravelApi.getInstance().getAddress(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<GetAddressRespEntity>>>() {

                    @Override
                    public void accept(TravelResp<List<GetAddressRespEntity>> resp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<List<GetAddressRespEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<GetAddressRespEntity>> listTravelResp) {
                        // The constant-first comparison means a response with a null code goes to
                        // showAdsListError instead of throwing.
                        if ("0000".equals(listTravelResp.getCode())) {
                            // The list is passed as received, so a "0000" response whose data is
                            // null hands null to the view.
                            mView.showAdsList(listTravelResp.getData());
                        } else {
                            mView.showAdsListError(listTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Thrown errors share showAdsListError with server-side failures, so the
                        // view cannot tell them apart by which method is called.
                        mView.showAdsListError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
