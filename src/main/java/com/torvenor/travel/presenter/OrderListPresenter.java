/*
 * Loads order lists for the order-list screen through two endpoints: a fixed first-page reload and
 * a paged, filtered load. Both wrap an Order entity in a TravelReq and hide loading on any reply.
 * On code "0000" they pass the list to the view, while other codes go to showError. Thrown errors
 * are only logged under "trace" with loading hidden, so the view gets no message for them. Neither
 * method calls showLoading, and each subscription joins the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.OrderListContract;
import com.torvenor.travel.entity.Order;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderListPresenter extends BasePresenterImpl<OrderListContract.View>
        implements OrderListContract.Presenter {


    /**
     * Always asks getOrderList for page "1" with order type "0" and no state, then gives the list
     * to showOrders. Unlike loadOrders, there is no user-info check here.
     */
    @Override
    public void reloadOrders(){
        TravelReq<Order> req = new TravelReq<>();
        Order order = new Order();
        order.setPage("1");
        order.setOrderType("0");
        req.setData(order);
        Disposable disposable  = TravelApi.getInstance().getOrderList(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<OrderListResp>>>() {
                    @Override
                    public void accept(TravelResp<List<OrderListResp>> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<List<OrderListResp>>>() {
                    @Override
                    public void accept(TravelResp<List<OrderListResp>> resp) {
                        // getCode() is dereferenced, so every reply must carry a code for this
                        // branch to run.
                        if (resp.getCode().equals("0000")){
                            mView.showOrders(resp.getData());
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        Logger.e("trace",throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Order type, state and page become decimal strings, so page 2 goes out as "2".
     */
    @Override
    public void loadOrders(int orderType, int orderState, int page){
        TravelReq<Order> req = new TravelReq<>();
        Order order = new Order();
        order.setOrderType(String.valueOf(orderType));
        order.setState(orderState+"");
        order.setPage(page+"");
        req.setData(order);
        // The request is built first but dropped when no user info is stored. In that case the
        // method returns with no request sent, no view callback and nothing added to the
        // container.
        if (UserInfoManger.getInstance().getUserInfo() == null){
            return;
        }
        Disposable disposable  = TravelApi.getInstance().getOrderListV2(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<OrderListRespEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<OrderListRespEntity>> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<List<OrderListRespEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<OrderListRespEntity>> resp) {
                        if (resp.getCode().equals("0000")){
                            // page is passed back with the list so the view knows which page it
                            // received. The anonymous class can read it because the parameter is
                            // effectively final.
                            mView.showOrdersPage(resp.getData(), page);
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        Logger.e("trace",throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
