/*
 * Manages the current user's passenger list by deleting one passenger or reloading the whole list.
 * Both methods send the user id from UserInfoManger as a string and show loading before calling
 * TravelApi. They treat code "0000" as success and add each subscription to the inherited
 * mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.PassengerListContract;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.PsgInfoReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PsgListPresenter extends BasePresenterImpl<PassengerListContract.View>
        implements PassengerListContract.Presenter {

    /**
     * Sends the passenger id together with the current user id. On success the view gets only the
     * server message through showDeleteResult. The returned PsgInfo is not read, and the list is
     * not reloaded here.
     */
    @Override
    public void deletePassenger(String passengerId){
        TravelReq<PsgInfo> req = new TravelReq<>();
        PsgInfo psgInfo = new PsgInfo();
        psgInfo.setId(passengerId);
        // Concatenating with "" turns whatever getUserId returns into its string form, so a value
        // of 42 goes out as "42".
        psgInfo.setUserId(""+ UserInfoManger.getInstance().getUserId());
        req.setData(psgInfo);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().deletePassenger(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> resp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> resp)  {
                        // getCode() is dereferenced, so every reply must carry a code.
                        if (resp.getCode().equals("0000")){
                            mView.showDeleteResult(resp.getMessage());
                        }else{
                            mView.showMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Loading is hidden here too, and the error is logged under "trace". It
                        // then goes to showMessage, the same callback used for a refused delete.
                        mView.hideLoading();
                        LogUtil.e("trace",throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * Fetches every passenger of the current user in a single request, with no paging.
     */
    @Override
    public void refreshPassengers(){
        TravelReq<PsgInfoReq> req = new TravelReq<>();
        PsgInfoReq req2 = new PsgInfoReq();
        req2.setUserId(""+ UserInfoManger.getInstance().getUserId());
        req.setData(req2);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().getPassengers(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<PsgInfo>>>() {
                    @Override
                    public void accept(TravelResp<List<PsgInfo>> resp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<List<PsgInfo>>>() {
                    @Override
                    public void accept(TravelResp<List<PsgInfo>> resp)  {
                        // Loading was already hidden in doOnNext, so each reply makes hideLoading
                        // reach the view twice, and the view must tolerate the repeat.
                        mView.hideLoading();
                        if (resp.getCode().equals("0000")){
                            mView.showPassengers(resp.getData());
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
