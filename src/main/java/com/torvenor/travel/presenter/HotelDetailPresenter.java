/*
 * Copies eight hotel query values from a string map into a HotelDetailReq and posts it through
 * TravelApi.getHotelDetail. The loading indicator is shown just before the call and hidden on any
 * response or error. A "0000" response passes its data to showHotelDetail. Any other code, like a
 * thrown error, shows one fixed text through showHotelDetailError, and thrown errors are also
 * logged under HotelDev.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HotelDetailContract;
import com.torvenor.travel.entity.HotelDetailReq;
import com.torvenor.travel.entity.HotelDetailResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class HotelDetailPresenter extends BasePresenterImpl<HotelDetailContract.View>
        implements HotelDetailContract.Presenter {

    /**
     * 加载酒店详情
     */
    @Override
    public void loadHotelDetail(HashMap<String, String> parameter) {
        // 封装并post请求
        TravelReq<HotelDetailReq> hotelDetailReq = new TravelReq<>();
        // Each value is read under a fixed key and stays a string. A missing key gives null for
        // that field, and nothing is checked or converted here.
        HotelDetailReq hotelDetail = new HotelDetailReq();
        hotelDetail.setAdult(parameter.get("adult"));
        hotelDetail.setCheckInDate(parameter.get("checkInDate"));
        hotelDetail.setCheckOutDate(parameter.get("checkOutDate"));
        hotelDetail.setChildren(parameter.get("children"));
        hotelDetail.setChildrenAge(parameter.get("childrenAge"));
        hotelDetail.setCityID(parameter.get("cityID"));
        hotelDetail.setHotelID(parameter.get("hotelID"));
        hotelDetail.setRoomCount(parameter.get("roomCount"));
        hotelDetailReq.setData(hotelDetail);
        // The indicator appears only after the request is fully built.
        mView.showLoading();
        // doOnNext hides the indicator before the subscriber's onNext handles the response.
        Disposable observer = TravelApi.getInstance().getHotelDetail(hotelDetailReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<HotelDetailResp>>() {
                    @Override
                    public void accept(TravelResp<HotelDetailResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<HotelDetailResp>>() {
                    @Override
                    public void accept(TravelResp<HotelDetailResp> myInfoRespEntityTravelResp) {
                        // 获取到成功返回结果
                        if ("0000".equals(myInfoRespEntityTravelResp.getCode())) {
                            // 成功
                            mView.showHotelDetail(myInfoRespEntityTravelResp.getData());
                        } else {
                            // 失败
                            mView.showHotelDetailError("请求发生了问题，请稍后重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors skip doOnNext, so the indicator is hidden here, and the real
                        // error message only reaches the log.
                        mView.hideLoading();
                        mView.showHotelDetailError("请求发生了问题，请稍后重试！");
                        LogUtil.e("HotelDev", e.getMessage());
                    }
                });

        // The subscription is added to the inherited mCompositeDisposable.
        mCompositeDisposable.add(observer);
    }
}
