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

import unnamed.exg;
import unnamed.eyb;

/**
 * Presenter for the passenger list. The user id comes from UserInfoManger and is sent as a string
 * built by concatenation with "".
 */
public class PsgListPresenter extends BasePresenterImpl<PassengerListContract.View>
        implements PassengerListContract.Presenter {

    /**
     * Sends a delete request for the passenger with this id, scoped to the current user. On code
     * "0000" the server message goes to showDeleteResult, and otherwise to showMessage.
     */
    @Override
    public void loadPassengers(String id){
        TravelReq<PsgInfo> req = new TravelReq<>();
        PsgInfo psgInfo = new PsgInfo();
        psgInfo.setId(id);
        psgInfo.setUserId(""+ UserInfoManger.getInstance().getUserId());
        req.setData(psgInfo);
        mView.showLoading();
        exg disposable = TravelApi.getInstance().deletePassenger(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new eyb<TravelResp<PsgInfo>>() {
                    @Override
                    public void a(TravelResp<PsgInfo> resp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new eyb<TravelResp<PsgInfo>>() {
                    @Override
                    public void a(TravelResp<PsgInfo> resp)  {
                        if (resp.getCode().equals("0000")){
                            mView.showDeleteResult(resp.getMessage());
                        }else{
                            mView.showMessage(resp.getMessage());
                        }
                    }
                }, new eyb<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        // Loading is hidden here because doOnNext only runs for a response, not
                        // for an error.
                        mView.hideLoading();
                        LogUtil.e("trace",throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.a(disposable);

    }

    /**
     * Reloads every passenger for the current user. The request carries no paging fields.
     */
    @Override
    public void refreshPassengers(){
        TravelReq<PsgInfoReq> req = new TravelReq<>();
        PsgInfoReq req2 = new PsgInfoReq();
        req2.setUserId(""+ UserInfoManger.getInstance().getUserId());
        req.setData(req2);
        mView.showLoading();
        exg disposable = TravelApi.getInstance().getPassengers(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new eyb<TravelResp<List<PsgInfo>>>() {
                    @Override
                    public void a(TravelResp<List<PsgInfo>> resp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new eyb<TravelResp<List<PsgInfo>>>() {
                    @Override
                    public void a(TravelResp<List<PsgInfo>> resp)  {
                        mView.hideLoading();
                        if (resp.getCode().equals("0000")){
                            mView.showPassengers(resp.getData());
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new eyb<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        mView.hideLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.a(disposable);
    }
}
