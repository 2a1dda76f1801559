/*
 * Uploads the front and back images of an identity card, together with the user id, as one
 * multipart request and reports the result to the view. uploadIdCard shows the loading indicator
 * first and hides it on the first reply or on failure. Only result code "0000" counts as success.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.UploadIdCardContract;
import com.torvenor.travel.entity.CertificatesResp;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadIdCardPresenter extends BasePresenterImpl<UploadIdCardContract.View> implements UploadIdCardContract.Presenter{

    @Override
    public void uploadIdCard(RequestBody userId, MultipartBody.Part frontIdCard, MultipartBody.Part backIdCard) {
        mView.showLoading();
        // The three parts are sent as given, and nothing here builds or checks them, so callers
        // must supply the user id body and both image parts.
        Disposable disposable = TravelApi.getInstance().uploadCertificates(userId, frontIdCard, backIdCard)
                .compose(RxSchedulersHelper.scheduleIoTransformer())
                .doOnNext(new Consumer<TravelResp<CertificatesResp>>() {
                    @Override
                    public void accept(TravelResp<CertificatesResp> certificatesRespTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<CertificatesResp>>() {
                    @Override
                    public void accept(TravelResp<CertificatesResp> certificatesRespTravelResp) {
                        // Success shows a fixed text rather than the server message. A null result
                        // code makes equals throw, and RxJava's lambda subscriber routes that
                        // exception to the error consumer below.
                        if (certificatesRespTravelResp.getResultCode().equals("0000")) {
                            mView.showUploadResult("认证成功");
                        } else {
                            mView.showError(certificatesRespTravelResp.getResultMsg());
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
