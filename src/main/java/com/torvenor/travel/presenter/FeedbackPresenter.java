/*
 * Packs the five feedback arguments into an AddProblemReq, wraps it in a TravelReq and posts it
 * through TravelApi.addProblem. On each response the loading indicator is hidden first. A "0000"
 * code then sends a fixed success text to showFeedbackSent, and any other code sends the server
 * message to showFeedbackError. A thrown error also reaches showFeedbackError, and the
 * subscription is kept in the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.FeedbackContract;
import com.torvenor.travel.entity.AddProblemReq;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContract.View>
        implements FeedbackContract.Presenter {

    /**
     * 提交问题反馈
     *
     * @param type    问题类型
     * @param email   邮箱地址
     * @param content 问题描述
     * @param contact 联系方式
     * @param picture 图片
     */
    @Override
    public void submitFeedback(String type, String email, String content, String contact, String picture) {
        // 封装并post请求
        TravelReq<AddProblemReq> feedbackReq = new TravelReq<>();
        // The arguments are passed through unchanged; nothing here checks them for null or empty
        // values.
        AddProblemReq addProblemData = new AddProblemReq();
        addProblemData.setContent(content);// 问题内容
        addProblemData.setEmail(email);// 电子邮箱
        addProblemData.setType(type);// 问题类型
        addProblemData.setPicture(picture);// 问题图片
        addProblemData.setContact(contact);// 联系方式
        feedbackReq.setData(addProblemData);

        // hideLoading runs in doOnNext ahead of the success handler, so the indicator is gone
        // before the view shows its message.
        Disposable observer = TravelApi.getInstance().addProblem(feedbackReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> myInfoRespEntityTravelResp) {
                        // A null code fails the constant-first "0000" check and is treated as a
                        // failure, showing the server's message.
                        if ("0000".equals(myInfoRespEntityTravelResp.getCode())) {
                            // 成功
                            mView.showFeedbackSent("提交成功");
                        } else {
                            // 失败
                            mView.showFeedbackError(myInfoRespEntityTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // 添加问题失败
                        mView.showFeedbackError(e.getMessage());
                        // doOnNext never runs on an error, so this path hides the indicator
                        // itself, after the message is shown.
                        mView.hideLoading();
                    }
                });
        // Adding the Disposable to mCompositeDisposable keeps a handle on the request; if it were
        // dropped, nothing here could cancel the request.
        mCompositeDisposable.add(observer);

    }
}
