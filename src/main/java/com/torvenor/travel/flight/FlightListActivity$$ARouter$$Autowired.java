/*
 * Fills FlightListActivity's argument field. It looks up a SerializationService through ARouter
 * and uses it to parse the intent's "argument" string extra into a FlightQueryArgument. Without
 * that service it only logs an error and leaves the field as it was.
 */
package com.torvenor.travel.flight;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.flight.model.FlightQueryArgument;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class FlightListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlightListActivity substitute = (FlightListActivity) target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic type, so the parser is given
      // FlightQueryArgument as its target type.
      substitute.argument = serializationService.parseObject(substitute.getIntent().getStringExtra("argument"), new TypeWrapper<FlightQueryArgument>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'FlightListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

  }

}
