/*
 * Runs two backend lookups for the attached view: a keystore query and a latest-version query.
 * Each builds a request and runs the call through the project's scheduler helper. When a response
 * arrives it hides the loading indicator, then branches on the response code "0000" to show the
 * payload or a message. Errors are routed to the view's error or message display, and each
 * subscription is added to the inherited composite. The two methods share no state besides the
 * view and the composite, so they can be called in any order.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.QueryKeyStoreContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.LastVersion;
import com.torvenor.travel.entity.QueryKeystoreReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class QueryKeyStorePresenter extends BasePresenterImpl<QueryKeyStoreContract.View>
        implements QueryKeyStoreContract.Presenter {
    @Override
    public void queryKeyStore(String accountAddress) {
        TravelReq<QueryKeystoreReq> req = new TravelReq<>();
        Disposable disposable = TravelApi.getInstance()
                .queryKeystore(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> response) {
                        // Hidden on any delivered response, before the subscriber decides between
                        // the keystore and the error display.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> response) {
                        // Comparing with the constant first means a null code falls to the error
                        // branch instead of throwing.
                        if ("0000".equals(response.getCode())) {
                            // On success the whole KeystoreResp payload goes to the view
                            // unchanged.
                            mView.showKeyStore(response.getData());
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only the throwable's message is shown on this path; doOnNext is not
                        // invoked for an error signal.
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void queryLastVersion() {
        Disposable disposable = TravelApi.getInstance()
                .getLastVersion(new TravelReq<>())
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<LastVersion>>() {
                    @Override
                    public void accept(TravelResp<LastVersion> lastVersionTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<LastVersion>>() {
                    @Override
                    public void accept(TravelResp<LastVersion> lastVersionTravelResp) {
                        // Both branches log the server message before acting, so it appears in the
                        // log whether or not the code is "0000".
                        if (lastVersionTravelResp.getCode().equals("0000")) {
                            LogUtil.log("tomreed", lastVersionTravelResp.getMsg());
                            // On success the LastVersion payload is handed to the view as
                            // returned.
                            mView.showLastVersion(lastVersionTravelResp.getData());
                        } else {
                            LogUtil.log("tomreed", lastVersionTravelResp.getMsg());
                            mView.showMessage(lastVersionTravelResp.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.log("tomreed", throwable.getMessage());
                        // For transport failures the view gets a fixed message, and the
                        // throwable's own text only reaches the log.
                        mView.showMessage("后台服务器异常!");
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
