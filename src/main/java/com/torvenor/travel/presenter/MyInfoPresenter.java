/*
 * Updates and fetches the user's profile. uploadAvatar builds a multipart form of userId,
 * nickname, sex and birthday plus an optional portrait image, posts it through
 * TravelApi.getUserInfo, and calls onInfoUpdated on a "0000" reply. loadUserInfo sends an empty
 * TravelReq through updateUserInfo and passes a "0000" reply's UserInfo to showUserInfo. Other
 * codes and thrown errors go to showInfoError for the upload and to showInfoMessage for the load.
 * Each subscription is added to mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import android.os.Handler;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.MyInfoContract;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.io.File;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInfoPresenter extends BasePresenterImpl<MyInfoContract.View> implements MyInfoContract.Presenter {

    @Override
    public void uploadAvatar(File file, String userId, String nickname, String sex, String birthday, Handler handler) {
        // FORM makes the body multipart/form-data, so each field below is sent as its own named
        // part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The four text fields are always added, in this order, before the portrait part.
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("nickname", nickname);
        builder.addFormDataPart("sex", sex);
        builder.addFormDataPart("birthday", birthday);
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // Every upload uses this fixed filename, whatever the source file is called.
            String filename = "headxiang.jpg";
            builder.addFormDataPart("portrait", filename, body);
        } else {
            // Without a file, portrait is still sent, as an empty text field, so the form always
            // has five parts.
            builder.addFormDataPart("portrait","");
        }
        MultipartBody requestBody = builder.build();

        Disposable disposable = TravelApi.getInstance().getUserInfo(requestBody)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userInfoTravelResp) {
                        // This method never calls showLoading, and its error consumer does not
                        // call hideLoading.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        if ("0000".equals(resp.getCode())) {
                            // The view is only told that the update succeeded; the returned
                            // UserInfo is not passed on or stored.
                            mView.onInfoUpdated();
                        } else {
                            mView.showInfoError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showInfoError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadUserInfo() {
        mView.showLoading();
        TravelReq<UserInfo> req = new TravelReq<>();
        // No setData call is made, so the request carries only TravelReq's defaults.
        Disposable disposable = TravelApi.getInstance().updateUserInfo(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userInfoTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        if("0000".equals(resp.getCode())) {
                            mView.showUserInfo(resp.getData());
                        } else {
                            mView.showInfoMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Here the message is shown before loading is hidden, the reverse of the
                        // order used in the other error consumers.
                        mView.showInfoMessage(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
                mCompositeDisposable.add(disposable);
    }
}
