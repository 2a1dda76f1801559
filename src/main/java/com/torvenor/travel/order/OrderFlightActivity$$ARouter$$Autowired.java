/*
 * Fills the ARouter-annotated fields of an OrderFlightActivity from its launching Intent. orderId
 * is copied as a plain string extra. argument arrives as a string extra and is turned into a
 * Params object by the SerializationService that ARouter supplies.
 */
package com.torvenor.travel.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;

public class OrderFlightActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderFlightActivity substitute = (OrderFlightActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("orderId");
        // Without a SerializationService, argument is left as it was (null on a new activity) and
        // only an error is logged. Callers that read getArgument() then receive null.
        if (null != serializationService) {
            substitute.argument = serializationService.parseObject(substitute.getIntent().getStringExtra("argument"), new TypeWrapper<Params>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'OrderFlightActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
