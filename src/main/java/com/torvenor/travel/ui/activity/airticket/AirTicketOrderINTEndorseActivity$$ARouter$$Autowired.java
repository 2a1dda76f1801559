/*
 * Fills the two @Autowired object fields of the endorse activity from the Intent that launched it.
 * inject looks up the SerializationService through ARouter. Then, for each field, it reads the
 * string extra whose key is the field's name and parses it into the field's type. If no
 * SerializationService is registered, both fields are left untouched and an error is logged for
 * each.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightListINTV3;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketOrderINTEndorseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirTicketOrderINTEndorseActivity activity = (AirTicketOrderINTEndorseActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the nested type FlightListINTV3.FlightView
      // available at runtime, so the parser knows which class to build from the extra's text.
      activity.flightDetail = serializationService.parseObject(activity.getIntent().getStringExtra("flightDetail"), new TypeWrapper<FlightListINTV3.FlightView>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail' in class 'AirTicketOrderINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      activity.flightDetailIntInquiry = serializationService.parseObject(activity.getIntent().getStringExtra("flightDetailIntInquiry"), new TypeWrapper<FlightDetailIntInquiryV3>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetailIntInquiry' in class 'AirTicketOrderINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
