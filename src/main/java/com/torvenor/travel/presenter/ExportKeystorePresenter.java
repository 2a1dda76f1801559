/*
 * Sends a keystore delete request through TravelApi and reports the outcome to the export view.
 * The loading indicator is shown before the call and hidden when a response or an error arrives.
 * The view then gets either onKeystoreExported or an error message. The subscription is handed to
 * the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.ExportKeystoreContract;
import com.torvenor.travel.entity.DelKeystoreResp;
import com.torvenor.travel.entity.KeystoreReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class ExportKeystorePresenter extends BasePresenterImpl<ExportKeystoreContract.View>
        implements ExportKeystoreContract.Presenter {

    @Override
    public void deleteServerKeystore(String userId) {
        mView.showLoading();

        TravelReq<KeystoreReq> exportKeystoreReq = new TravelReq<>();

        // doOnNext runs before the subscriber's onNext for each response, so the indicator is
        // already hidden when onKeystoreExported or showExportError runs.
        Disposable observer = TravelApi.getInstance().deleteKeystore(exportKeystoreReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<DelKeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<DelKeystoreResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<DelKeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<DelKeystoreResp> resp) {
                        // Only code "0000" counts as success. Putting the constant first sends a
                        // null code to the error branch instead of throwing.
                        if ("0000".equals(resp.getCode())) {
                            mView.onKeystoreExported();

                        } else {
                            mView.showExportError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // doOnNext is skipped when the stream errors, so this path has to hide the
                        // indicator itself.
                        mView.hideLoading();
                        mView.showExportError(e.getMessage());
                    }
                });
        mCompositeDisposable.add(observer);
    }
}
