/*
 * Handles invoice titles for an attached view: deleting one, saving one and loading a page of
 * them. Each method wraps its arguments in an entity inside a TravelReq, calls the TravelApi
 * singleton and routes the reply to the view. Code "0000" counts as success, while any other code
 * or a thrown error becomes a failure message. The view mView and the mCompositeDisposable
 * container are inherited from BasePresenterImpl, and each subscription joins that container.
 * mView must be set before a call, since the methods and their callbacks use it directly.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.MyInvoiceActivityContract;
import com.torvenor.travel.entity.DeleteAddressReqEntity;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.GetAddressReqEntity;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UpdateInvoiceTitleRespEntity;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyInvoiceActivityPresenter extends BasePresenterImpl<MyInvoiceActivityContract.View>
        implements MyInvoiceActivityContract.Presenter {

    /**
     * Deletes one invoice title by id, which is carried in a DeleteAddressReqEntity. Success only
     * signals onInvoiceListChanged, and nothing from the empty reply body is used.
     */
    @Override
    public void deleteInvoiceTitle(String id){
        mView.showLoading();
        TravelReq<DeleteAddressReqEntity> req = new TravelReq<>();
        DeleteAddressReqEntity Req = new DeleteAddressReqEntity();
        Req.setId(id);
        req.setData(Req);
        Disposable subscribe  =TravelApi.getInstance().deleteInvoiceTitle(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> entity)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        // The literal is the receiver, so a null code falls to the else branch
                        // instead of throwing.
                        if (("0000").equals(resp.getCode())){
                            mView.onInvoiceListChanged();
                        }else {
                            mView.showInvoiceDeleteMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        mView.showInvoiceDeleteMessage(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }



    /**
     * Sends the five strings unchecked in an UpdateInvoiceTitleRespEntity, which serves here as
     * the request payload. Success calls dismissInvoiceList, and both server refusals and thrown
     * errors report through showInvoiceDeleteError.
     */
    @Override
    public void saveInvoiceTitle(String id, String type, String title, String num, String isNormal){
        mView.showLoading();
        TravelReq<UpdateInvoiceTitleRespEntity> req = new TravelReq<>();
        UpdateInvoiceTitleRespEntity entity= new UpdateInvoiceTitleRespEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setTitle(title);
        entity.setNum(num);
        entity.setIsNormal(isNormal);
        req.setData(entity);
        Disposable subscribe  =TravelApi.getInstance().updateInvoiceTitle(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> entity)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        if (("0000").equals(resp.getCode())){
                            mView.dismissInvoiceList();
                        }else {
                            mView.showInvoiceDeleteError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        mView.showInvoiceDeleteError(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Requests one page of titles, passing page and pageSize through as the given strings. No
     * loading indicator is shown or hidden here, and the doOnNext step does nothing.
     */
    @Override
    public void loadInvoiceTitles(String page, String pageSize){
        TravelReq<GetAddressReqEntity> req = new TravelReq<>();
        GetAddressReqEntity entity = new GetAddressReqEntity();
        entity.setPage(page);
        entity.setPageSize(pageSize);
        req.setData(entity);
        Disposable subscribe = TravelApi.getInstance().getInvoiceTitles(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<List<InvoiceTitleRespEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<InvoiceTitleRespEntity>> resp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<List<InvoiceTitleRespEntity>>>() {
                    @Override
                    public void accept(TravelResp<List<InvoiceTitleRespEntity>> result)  {
                        // getCode() is dereferenced, so a reply without a code throws inside this
                        // consumer. RxJava 2 then passes that exception to the error consumer
                        // below.
                        if (result.getCode().equals("0000")) {
                            // The list goes to showInvoiceTitles as returned, with no check for an
                            // empty list.
                            mView.showInvoiceTitles(result.getData());
                        } else {
                            mView.showInvoiceListError(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showInvoiceListError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }


}
