/*
 * Fills the injectable fields of a FlightINTListActivity from the extras of the Intent that
 * started it. Object-typed fields arrive as strings, and the SerializationService found through
 * ARouter parses them into their target types. Plain String and int fields are read straight from
 * the extras. If no SerializationService is registered, each object field is left unchanged and an
 * error is logged instead.
 */
package com.torvenor.travel.flight;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfo;

import java.util.Date;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class FlightINTListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call, and the null checks below depend on this
    // lookup.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlightINTListActivity substitute = (FlightINTListActivity)target;
    if (null != serializationService) {
      // The extra is a serialized string, and the anonymous TypeWrapper subclass supplies the full
      // generic target type for parsing.
      substitute.mAirTicketQueryInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("mAirTicketQueryInfo"), new TypeWrapper<AirTicketQueryInfo>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mAirTicketQueryInfo' in class 'FlightINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.departureDate = serializationService.parseObject(substitute.getIntent().getStringExtra("departureDate"), new TypeWrapper<Date>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'departureDate' in class 'FlightINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Needs no serializer, so it is set even when serializationService is null.
    substitute.cabinType = substitute.getIntent().getStringExtra("cabinType");
    if (null != serializationService) {
      substitute.returnDate = serializationService.parseObject(substitute.getIntent().getStringExtra("returnDate"), new TypeWrapper<Date>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'returnDate' in class 'FlightINTListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is passed as the default, so a missing "endorseTicket" extra
    // leaves the field unchanged.
    substitute.endorseTicket = substitute.getIntent().getIntExtra("endorseTicket", substitute.endorseTicket);
  }
}
