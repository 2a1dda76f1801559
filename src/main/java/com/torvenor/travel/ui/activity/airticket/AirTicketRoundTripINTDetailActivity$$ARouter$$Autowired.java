/*
 * Fills the annotated fields of an AirTicketRoundTripINTDetailActivity from its launching Intent
 * when the activity calls ARouter inject. The two flight legs arrive as strings and are parsed
 * into FlightListINTV3.FlightView objects by ARouter's SerializationService. The remaining fields
 * are read as plain int and String extras.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.FlightListINTV3;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketRoundTripINTDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call and is null if no SerializationService is
    // registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirTicketRoundTripINTDetailActivity substitute = (AirTicketRoundTripINTDetailActivity)target;
    // With no service, flightDetail1 and flightDetail2 are left as they were, which is null on a
    // fresh activity, and only an error is logged.
    if (serializationService != null) {
      substitute.flightDetail1 = (FlightListINTV3.FlightView)serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail1"), new TypeWrapper<FlightListINTV3.FlightView>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail1' in class 'AirTicketRoundTripINTDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (serializationService != null) {
      substitute.flightDetail2 = (FlightListINTV3.FlightView)serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail2"), new TypeWrapper<FlightListINTV3.FlightView>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail2' in class 'AirTicketRoundTripINTDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the fallback, so a missing extra leaves endorseTicket
    // unchanged, which is 0 on a fresh activity.
    substitute.endorseTicket = substitute.getIntent().getIntExtra("endorseTicket", substitute.endorseTicket);
    // getStringExtra returns null for an absent key, so each of these String fields is overwritten
    // with null when its extra is missing.
    substitute.cabinName = substitute.getIntent().getStringExtra("cabinName");
    substitute.departureCityName = substitute.getIntent().getStringExtra("departureCityName");
    substitute.destinationCityName = substitute.getIntent().getStringExtra("destinationCityName");
    substitute.departureAirport = substitute.getIntent().getStringExtra("departureAirport");
    substitute.arrivalAirport = substitute.getIntent().getStringExtra("arrivalAirport");
    substitute.serialNo = substitute.getIntent().getStringExtra("serialNo");
  }
}
