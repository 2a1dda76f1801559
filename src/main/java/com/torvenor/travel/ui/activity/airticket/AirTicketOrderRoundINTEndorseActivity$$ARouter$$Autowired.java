/*
 * Fills the activity's three object fields from the Intent that opened it. Each extra is read as a
 * JSON-style string and turned back into an object by the SerializationService that ARouter finds.
 * The activity's onCreate call to ARouter.inject(this) is what reaches this class, so the fields
 * are set only after that call.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightListINT;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketOrderRoundINTEndorseActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up again on each inject call rather than cached across calls.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // May be null when no SerializationService is registered; each field below checks this on its
    // own.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirTicketOrderRoundINTEndorseActivity substitute = (AirTicketOrderRoundINTEndorseActivity)target;
    if (null != serializationService) {
      // The extra key is the field's own name. The anonymous TypeWrapper subclass carries the full
      // generic type to the parser.
      substitute.flightDetail1 = (FlightListINT.FlightDetailListBean)serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail1"), new TypeWrapper<FlightListINT.FlightDetailListBean>(){}.getType());
    } else {
      // Without a service, the field keeps whatever value it had, which is null on a fresh
      // activity, and only this error is logged.
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail1' in class 'AirTicketOrderRoundINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.flightDetail2 = (FlightListINT.FlightDetailListBean)serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail2"), new TypeWrapper<FlightListINT.FlightDetailListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail2' in class 'AirTicketOrderRoundINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mFlightDetailIntInquiry = (FlightDetailIntInquiry)serializationService.parseObject(substitute.getIntent().getStringExtra("mFlightDetailIntInquiry"), new TypeWrapper<FlightDetailIntInquiry>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mFlightDetailIntInquiry' in class 'AirTicketOrderRoundINTEndorseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
