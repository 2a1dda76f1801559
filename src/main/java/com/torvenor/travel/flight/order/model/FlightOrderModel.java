/*
 * Sends flight requests through the SDK services and hands the results back through
 * ResultCallback. submitOrder runs a price check, and queryOrder loads an order by its code. Each
 * wraps the caller's callback in one that logs the outcome and forwards it only when the caller's
 * callback is non-null. getRecipientFields supplies form field descriptors for a delivery
 * recipient.
 */
package com.torvenor.travel.flight.order.model;

import com.torvenor.sdk.service.FlightService;
import com.torvenor.sdk.service.OrderService;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceResponse;
import com.torvenor.sdk.service.order.model.OrderFlightResponse;
import com.torvenor.travel.entity.TravelReq;

import java.util.ArrayList;
import java.util.List;

import land.base.RequestException;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.ResultCallback;
import unnamed.TextUtil2;

public class FlightOrderModel {
	/**
	 * Issues FlightService.checkPrice with the request as given and forwards the
	 * FlightCheckPriceResponse or the failure.
	 */
	public static void submitOrder(TravelReq req, ResultCallback callback) {
		ResultCallback rc = new ResultCallback<FlightCheckPriceResponse>() {
			@Override
			public void onSuccess(FlightCheckPriceResponse response) {
				AppLogger.debug("flight order response: %s", new Object[]{response});
				if (callback != null) {
					callback.onSuccess(response);
				}
			}

			@Override
			public void onFailure(Throwable oops) {
				AppLogger.error(oops, "Failed load detail data");
				if (callback != null) {
					callback.onFailure(oops);
				}
			}
		};

		FlightService.checkPrice(req, FlightCheckPriceResponse.class).execute(rc);
	}

	private static Params createField(String title, String hint, String fieldName) {
		return createTypedField(title, hint, fieldName, "String");
	}

	/**
	 * Each descriptor holds fieldName, fieldType, title and hint; createField fixes the type to
	 * "String".
	 */
	private static Params createTypedField(String title, String hint, String fieldName, String type) {
		return Params.of(new String[]{"fieldName", fieldName,
				"fieldType", type,
				"title", title,
				"hint", hint});
	}
	
	/**
	 * Builds a fresh list of three string fields on each call: recipient name, mobile and address,
	 * with titles and hints shown in Chinese.
	 */
	public static List<Params> getRecipientFields() {
		List<Params> fields = new ArrayList<>();
		fields.add(createField("收件人姓名", "请输入联系人", "recipientsName"));
		fields.add(createField("收件人手机", "请输入手机号", "mobile"));
		fields.add(createField("收件人详细地址", "请输入详细地址", "address"));
		return fields;
	}
	
	/**
	 * A blank code fails at once with a RequestException and sends no request. Otherwise the code
	 * is put into the request's data as JSON built from a single orderCode entry.
	 */
	public static void queryOrder(final String orderCode, final ResultCallback callback) {
		if (TextUtil2.isBlank(orderCode)) {
			callback.onFailure(new RequestException("Invalidate parameters"));
			return;
		}
		ResultCallback rc = new ResultCallback<OrderFlightResponse>() {
			@Override
			public void onSuccess(OrderFlightResponse response) {
				AppLogger.debug("onResponse: %s", new Object[]{response});
				if (callback != null) {
					callback.onSuccess(response);
				}
			}

			@Override
			public void onFailure(Throwable oops) {
				AppLogger.error(oops, "Failed load  data");
				if (callback != null) {
					callback.onFailure(oops);
				}
			}
		};

		TravelReq tq = new TravelReq();
		tq.setData(Params.of(new String[]{"orderCode", orderCode}).toJson());
		OrderService.getPlaneOrder(tq, OrderFlightResponse.class).execute(rc);
	}


}
