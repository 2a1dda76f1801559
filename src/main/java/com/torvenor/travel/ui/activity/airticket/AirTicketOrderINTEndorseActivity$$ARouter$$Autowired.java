package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.h;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightListINT;

import unnamed.aey;
import unnamed.aez;

/**
 * Fills the activity's two annotated fields by parsing the JSON strings in the matching intent
 * extras.
 */
public class AirTicketOrderINTEndorseActivity$$ARouter$$Autowired implements h {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = aez.a().a(SerializationService.class);
    AirTicketOrderINTEndorseActivity activity = (AirTicketOrderINTEndorseActivity)target;
    // Without a SerializationService, both fields are left untouched and only an error is logged;
    // the activity still dereferences them in onCreate.
    if (null != serializationService) {
      activity.flightDetail = serializationService.parseObject(activity.getIntent().getStringExtra("flightDetail"), new aey<FlightListINT.FlightDetailListBean>(){}.a());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail' in class 'AirTicketOrderINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      activity.flightDetailIntInquiry = serializationService.parseObject(activity.getIntent().getStringExtra("flightDetailIntInquiry"), new aey<FlightDetailIntInquiry>(){}.a());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetailIntInquiry' in class 'AirTicketOrderINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
