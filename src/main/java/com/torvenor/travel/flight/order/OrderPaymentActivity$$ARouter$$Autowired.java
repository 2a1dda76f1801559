/*
 * Fills OrderPaymentActivity's argument field when ARouter injects the activity. It looks up a
 * SerializationService through ARouter, then uses it to turn the intent's "argument" string extra
 * into a Params object.
 */
package com.torvenor.travel.flight.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;

public class OrderPaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPaymentActivity substitute = (OrderPaymentActivity)target;
    // Without a registered service the field is left as it was and only an error is logged, so
    // argument can stay null after inject.
    if (null != serializationService) {
      substitute.argument = serializationService.parseObject(substitute.getIntent().getStringExtra("argument"), new TypeWrapper<Params>() {
      }.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'OrderPaymentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
