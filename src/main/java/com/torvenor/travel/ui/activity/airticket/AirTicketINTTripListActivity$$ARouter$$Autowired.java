/*
 * Copies routed values from the launching Intent's extras into an AirTicketINTTripListActivity.
 * The query info and both dates arrive as string extras and are parsed into their types by
 * ARouter's SerializationService. When no such service is found, each of those fields is skipped
 * with an error log and keeps its current value. The int and string fields are read straight from
 * the Intent. ARouter runs this when the activity calls inject(this) in onCreate.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;

import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketINTTripListActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		// Looked up again on every inject call; null when no SerializationService implementation
		// is registered.
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		AirTicketINTTripListActivity substitute = (AirTicketINTTripListActivity) target;
		if (null != serializationService) {
			// The anonymous TypeWrapper subclass keeps the generic type, so the string extra is
			// parsed into AirTicketQueryInfoV3 rather than an erased type.
			substitute.mAirTicketQueryInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("mAirTicketQueryInfo"), new TypeWrapper<AirTicketQueryInfoV3>() {
			}.getType());
		} else {
			Log.e("ARouter::", "You want automatic inject the field 'mAirTicketQueryInfo' in class 'AirTicketINTTripListActivity' , then you should implement 'SerializationService' to support object auto inject!");
		}
		// A missing extra keeps the field's current value as the default.
		substitute.endorseTicket = substitute.getIntent().getIntExtra("endorseTicket", substitute.endorseTicket);

		if (null != serializationService) {
			substitute.departureDate = serializationService.parseObject(substitute.getIntent().getStringExtra("departureDate"), new TypeWrapper<Date>() {
			}.getType());
		} else {
			Log.e("ARouter::", "You want automatic inject the field 'departureDate' in class 'AirTicketINTTripListActivity' , then you should implement 'SerializationService' to support object auto inject!");
		}

		// Null when the extra is absent.
		substitute.cabinType = substitute.getIntent().getStringExtra("cabinType");

		if (null != serializationService) {
			substitute.returnDate = serializationService.parseObject(substitute.getIntent().getStringExtra("returnDate"), new TypeWrapper<Date>() {
			}.getType());
		} else {
			Log.e("ARouter::", "You want automatic inject the field 'returnDate' in class 'AirTicketINTTripListActivity' , then you should implement 'SerializationService' to support object auto inject!");
		}

	}
}
