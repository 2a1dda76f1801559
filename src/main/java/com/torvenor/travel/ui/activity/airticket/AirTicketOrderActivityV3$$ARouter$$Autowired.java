/*
 * Fills the route fields of AirTicketOrderActivityV3 from its launch intent when ARouter injects
 * it. orderId is copied as a plain string extra, and argument is parsed from a string extra into
 * Params by the SerializationService that ARouter returns. If no service is found, argument keeps
 * its previous value and only an error is logged.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketOrderActivityV3$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    AirTicketOrderActivityV3 substitute = (AirTicketOrderActivityV3)target;
    
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass captures Params as the generic type handed to
      // parseObject.
      substitute.argument = (Params)serializationService.parseObject(substitute.getIntent().getStringExtra("argument"), new TypeWrapper<Params>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'AirTicketOrderActivityV3' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
