/*
 * Fills the activity's argument field from the launching intent: it looks up ARouter's
 * SerializationService, reads the "argument" string extra and parses it into a Params object. If
 * no serialization service is registered, it only logs an error and leaves the field as it was.
 */
package com.torvenor.travel.flight.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class FlightOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlightOrderActivity substitute = (FlightOrderActivity) target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser is handed Params
      // as its target type.
      substitute.argument = (Params) serializationService.parseObject(substitute.getIntent().getStringExtra(
          "argument"), new TypeWrapper<Params>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'FlightOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
