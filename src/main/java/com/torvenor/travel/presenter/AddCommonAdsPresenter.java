/*
 * Sends requests to create or update address entries (name, phone, area, street, postcode) and
 * reports the outcome to the view. Each method copies the form values into an entity, wraps it in
 * a TravelReq, calls TravelApi, and adds the subscription to the inherited composite disposable.
 * Loading is shown before the call and hidden on the first response or on an error. A response
 * code of "0000" counts as success, and any other code or exception reaches the view as message
 * text.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AddCommonAdsContract;
import com.torvenor.travel.entity.AddAddressEntity;
import com.torvenor.travel.entity.AddressEntity;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UpdateUserData;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class AddCommonAdsPresenter  extends BasePresenterImpl<AddCommonAdsContract.View>
	implements AddCommonAdsContract.Presenter{
	@Override
	public void addCommonAds(String name, String phone, String province, String address, String postcode) {
		mView.showLoading();
		TravelReq<AddAddressEntity> addAddressReq = new TravelReq<>();
		AddAddressEntity entity = new AddAddressEntity();
		entity.setName(name);
		entity.setPhone(phone);
		// the screen sends its area line (province city district), the street address and the postcode
		entity.setProvince(province);
		entity.setAddress(address);
		entity.setZipCode(postcode);
		addAddressReq.setData(entity);
		// doOnNext hides the spinner before the subscriber's success check runs. doOnNext is
		// skipped on error, so the error consumer hides the spinner itself.
		Disposable disposable = TravelApi.getInstance().addAddress(addAddressReq)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<UpdateUserData>>() {
					@Override
					public void accept(TravelResp<UpdateUserData> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<UpdateUserData>>() {
					@Override
					public void accept(TravelResp<UpdateUserData> resp) {
						// Because the comparison starts from the literal, a null response code
						// goes to the else branch instead of throwing.
						if ("0000".equals(resp.getCode())){
							mView.onAdsAdded();
						}else {
							mView.showAddError(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						mView.showAddError(throwable.getMessage());
					}
				});
		// Adding the call to the composite means that disposing the composite cancels this request
		// and its later view callbacks.
		mCompositeDisposable.add(disposable);
	}

	@Override
	public void updateAddress(String addressId, String name, String phone, String province, String address, String postcode) {
		mView.showLoading();
		TravelReq<AddressEntity> addAddressReq = new TravelReq<>();
		// The variable is typed AddressEntity to match the TravelReq<AddressEntity> built above,
		// while the object itself is an AddAddressEntity.
		AddressEntity entity = new AddAddressEntity();
		entity.setName(name);
		entity.setPhone(phone);
		// the screen sends its area line (province city district), the street address and the postcode
		entity.setProvince(province);
		entity.setAddress(address);
		entity.setZipCode(postcode);
		entity.setId(addressId);
		addAddressReq.setData(entity);
		Disposable disposable = TravelApi.getInstance().updateAddress(addAddressReq)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
					@Override
					public void accept(TravelResp<EmptyRespEntity> resp) {
						if ("0000".equals(resp.getCode())){
							mView.dismissDialog();						}else {
							mView.showAddMessage(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						mView.showAddMessage(throwable.getMessage());
					}
				});
		mCompositeDisposable.add(disposable);
	}
}
