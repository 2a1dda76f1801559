/*
 * Copies the "orderId" string extra from the launching intent into the target
 * AirTicketOrderActivity's orderId field when inject is called. It also fetches ARouter's
 * SerializationService into a field first.
 */
package com.torvenor.travel.ui.activity.airticket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    AirTicketOrderActivity substitute = (AirTicketOrderActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
