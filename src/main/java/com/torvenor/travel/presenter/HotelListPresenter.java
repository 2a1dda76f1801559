/*
 * Loads hotel search results in two ways. loadHotelList copies selected map entries into a
 * QueryHotelReqInfo, calls queryHotels and gives a "0000" reply's data to the view.
 * loadHotelListEvent copies a wider set of entries into a HotelList, calls getHotelList and gives
 * the whole "0000" response to the ServiceEvent passed in by the caller. In both methods, any
 * other code or a thrown error goes to showHotelListError, and the subscription is added to
 * mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HotelListContract;
import com.torvenor.travel.entity.HotelList;
import com.torvenor.travel.entity.HotelListEntity;
import com.torvenor.travel.entity.QueryHotelEntity;
import com.torvenor.travel.entity.QueryHotelReqInfo;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HotelListPresenter extends BasePresenterImpl<HotelListContract.View> implements HotelListContract.Presenter {

    @Override
    public void loadHotelList(HashMap<String, String> params) {
        TravelReq<QueryHotelReqInfo> req = new TravelReq<>();
        QueryHotelReqInfo hotelReqInfo = new QueryHotelReqInfo();
        // Each value comes from HashMap.get, so any key the caller omits becomes a null field. For
        // example, a map holding only "cityID" and "page" sends null dates, prices and stars.
        hotelReqInfo.setCityID(params.get("cityID"));
        hotelReqInfo.setCheckOutDate(params.get("checkOutDate"));
        hotelReqInfo.setCheckInDate(params.get("checkInDate"));
        hotelReqInfo.setMinPrice(params.get("minPrice"));
        hotelReqInfo.setMaxPrice(params.get("maxPrice"));
        // This method reads paging from the "page" key, while loadHotelListEvent reads "pageNum".
        // Both read stars from the singular "star" key, so callers must use these exact spellings.
        hotelReqInfo.setPage(params.get("page"));
        hotelReqInfo.setStars(params.get("star"));
        req.setData(hotelReqInfo);
        Disposable disposable = TravelApi.getInstance().queryHotels(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<QueryHotelEntity>>>() {
                    // This step is empty, so on this path a response triggers no hideLoading; only
                    // the error consumer calls it.
                    @Override
                    public void accept(TravelResp<List<QueryHotelEntity>> listTravelResp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<List<QueryHotelEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<QueryHotelEntity>> listTravelResp) {
                        if ("0000".equals(listTravelResp.getCode())) {
                            mView.showHotelList(listTravelResp.getData());
                        } else {
                            mView.showHotelListError(listTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("zhangsan", throwable.getMessage());
                        mView.hideLoading();
                        // On error the view gets an empty string rather than the throwable's text,
                        // which is only logged.
                        mView.showHotelListError("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadHotelListEvent(HashMap<String, String> params, ServiceEvent<List<HotelListEntity>> event) {
        TravelReq<HotelList> req = new TravelReq<>();
        HotelList hotelList = new HotelList();
        hotelList.setCityID(params.get("cityID"));
        hotelList.setCheckOutDate(params.get("checkOutDate"));
        hotelList.setCheckInDate(params.get("checkInDate"));
        hotelList.setMinPrice(params.get("minPrice"));
        hotelList.setMaxPrice(params.get("maxPrice"));
        // Distance and keyword are set only by this variant; loadHotelList does not send them.
        hotelList.setDistance(params.get("distance"));
        hotelList.setPageNum(params.get("pageNum"));
        hotelList.setStars(params.get("star"));
        hotelList.setKeyword(params.get("keyword"));
        req.setData(hotelList);
        Disposable disposable = TravelApi.getInstance().getHotelList(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<HotelListEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<HotelListEntity>> listTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<List<HotelListEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<HotelListEntity>> resp) {
                        // hideLoading runs both here and in the doOnNext step above, so the view
                        // receives it twice for each response.
                        mView.hideLoading();
                        if ("0000".equals(resp.getCode())) {
                            // On success the caller's event receives the full TravelResp,
                            // including code and message, and the view itself is not called.
                            event.onSuccess(resp);
                        } else {
                            // A non-"0000" reply goes to the view rather than the event, so the
                            // event hears only about successes.
                            mView.showHotelListError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("zhangsan", throwable.getMessage());
                        mView.hideLoading();
                        mView.showHotelListError("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
