/*
 * Creates and edits invoice titles. Each method copies the form values (type, title, number,
 * default flag) into a request entity, posts it through TravelApi, and passes the outcome to the
 * view. Loading is shown first and hidden on the first response or on an error. A "0000" code
 * means success, while other codes and exceptions both show their message text.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AddInvoiceContract;
import com.torvenor.travel.entity.AddInvoiceTitleReqEntity;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UpdateInvoiceTitleRespEntity;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class AddInvoicePresenter extends BasePresenterImpl<AddInvoiceContract.View>
	implements AddInvoiceContract.Presenter{
	@Override
	public void addInvoice(String type, String title, String num, String isDefault) {
		mView.showLoading();
		TravelReq<AddInvoiceTitleReqEntity> req = new TravelReq<>();
		AddInvoiceTitleReqEntity entity = new AddInvoiceTitleReqEntity();
		entity.setType(type);
		entity.setTitle(title);
		entity.setNum(num);
		entity.setIsNormal(isDefault);
		req.setData(entity);
		// doOnNext runs before the subscriber's success consumer, so the spinner is gone before
		// onInvoiceAdded or the error message appears. Errors skip doOnNext, which is why the
		// error consumer calls hideLoading again.
		Disposable disposable = TravelApi.getInstance().addInvoiceTitle(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> travelResp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> resp) {
						// Because the comparison starts from the literal, a null code goes to the
						// else branch instead of throwing.
						if ("0000".equals(resp.getCode())){
							mView.onInvoiceAdded();
						}else{
							mView.showInvoiceError(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.showInvoiceError(throwable.getMessage());
						mView.hideLoading();
					}
				});
		mCompositeDisposable.add(disposable);
	}

	@Override
	public void updateInvoiceTitle(String invoiceId, String type, String title, String num, String isDefault) {
		mView.showLoading();
		TravelReq<UpdateInvoiceTitleRespEntity> req = new TravelReq<>();
		// The update payload is an UpdateInvoiceTitleRespEntity, filled with the same fields as an
		// add plus the id.
		UpdateInvoiceTitleRespEntity entity = new UpdateInvoiceTitleRespEntity();
		entity.setId(invoiceId);
		entity.setType(type);
		entity.setTitle(title);
		entity.setNum(num);
		entity.setIsNormal(isDefault);
		req.setData(entity);
		Disposable disposable = TravelApi.getInstance().updateInvoiceTitle(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> travelResp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> resp) {
						if ("0000".equals(resp.getCode())){
							mView.dismissInvoiceDialog();
						}else{
							mView.showInvoiceMessage(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.showInvoiceMessage(throwable.getMessage());
						mView.hideLoading();
					}
				});
		// Adding the call to the composite means that disposing the composite stops this request's
		// later view callbacks.
		mCompositeDisposable.add(disposable);

	}
}
