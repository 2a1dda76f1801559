/*
 * Presenter for the add-passenger contract. It takes a PsgInfoReq and inherits the view reference
 * and disposable set from BasePresenterImpl.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AddPassengerContract;
import com.torvenor.travel.entity.PsgInfoReq;

public class AddPassengerPresenter  extends BasePresenterImpl<AddPassengerContract.View>
	implements AddPassengerContract.Presenter{


	@Override
	public void addPassenger(PsgInfoReq req) {
	}
}
