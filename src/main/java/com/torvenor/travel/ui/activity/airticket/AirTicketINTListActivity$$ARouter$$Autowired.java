/*
 * Fills the route-argument fields of AirTicketINTListActivity from the extras of the Intent that
 * launched it. inject looks up a SerializationService from the router on each call. It uses that
 * service to parse string extras into the query info, both dates and argument, each in its
 * declared type. cabinType and endorseTicket are read directly from the Intent. Without the
 * service, each object field keeps its current value and an error is logged for it.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.flight.model.FlightQueryArgument;

import java.util.Date;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketINTListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looked up again on each call, so every injection uses whichever service is registered at
        // that moment.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AirTicketINTListActivity substitute = (AirTicketINTListActivity)target;
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass carries the full generic target type to
            // parseObject.
            substitute.mAirTicketQueryInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("mAirTicketQueryInfo"), new TypeWrapper<AirTicketQueryInfoV3>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mAirTicketQueryInfo' in class 'AirTicketINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        if (null != serializationService) {
            substitute.departureDate = serializationService.parseObject(substitute.getIntent().getStringExtra("departureDate"), new TypeWrapper<Date>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'departureDate' in class 'AirTicketINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        substitute.cabinType = substitute.getIntent().getStringExtra("cabinType");
        if (null != serializationService) {
            substitute.returnDate = serializationService.parseObject(substitute.getIntent().getStringExtra("returnDate"), new TypeWrapper<Date>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'returnDate' in class 'AirTicketINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        // Passing the field's current value as the default leaves it unchanged when the extra is
        // absent.
        substitute.endorseTicket = substitute.getIntent().getIntExtra("endorseTicket", substitute.endorseTicket);
        if (null != serializationService) {
            substitute.argument = serializationService.parseObject(substitute.getIntent().getStringExtra("argument"), new TypeWrapper<FlightQueryArgument>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'AirTicketINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }

}
