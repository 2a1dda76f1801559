/*
 * Turns a share code string into an integer user ID and requests share code data for it through
 * TravelApi.getShareCode. A string that does not parse ends the call at once with an error shown
 * and no request made. Otherwise the loading indicator is hidden on response or error. A "0000"
 * response goes to showShareCode, and anything else goes to showShareCodeError.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.GetShareCodeContract;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * 获取分享码
 */
public class GetShareCodePresenter extends BasePresenterImpl<GetShareCodeContract.View>
        implements GetShareCodeContract.Presenter {

    /**
     * 加载分享码
     */
    @Override
    public void loadShareCode(String shareCode) {
        // The indicator is shown before parsing, so the parse-failure branch below must hide it
        // again.
        mView.showLoading();

        // 封装并post请求
        TravelReq<String> loadShareCodeReq = new TravelReq<>();
        try {
            // The argument must be a decimal int string. For example, "123" becomes user ID 123,
            // while "12a", an empty string, null or an out-of-range value such as "3000000000"
            // throws NumberFormatException.
            loadShareCodeReq.setUserID(Integer.valueOf(shareCode));
        } catch (NumberFormatException e) {
            mView.hideLoading();
            mView.showShareCodeError(e.getMessage());
            // Returning here means bad input sends no request and adds no subscription.
            return;
        }

        // doOnNext hides the indicator before the subscriber's onNext checks the code.
        Disposable observer = TravelApi.getInstance().getShareCode(loadShareCodeReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<ShareCodeResp>>() {
                    @Override
                    public void accept(TravelResp<ShareCodeResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<ShareCodeResp>>() {
                               @Override
                               public void accept(TravelResp<ShareCodeResp> travelResp) {
                                   // 获取到成功返回结果
                                   if (travelResp.getCode().equals("0000")) {
                                       mView.showShareCode(travelResp.getData());
                                   } else {
                                       mView.showShareCodeError(travelResp.getMessage());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // doOnNext does not run on an error, so the indicator is hidden
                                // here before the message is shown.
                                mView.hideLoading();
                                mView.showShareCodeError(e.getMessage());
                            }
                        });
        mCompositeDisposable.add(observer);
    }
}
