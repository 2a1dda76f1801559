/*
 * Fills FlightDetailActivity's @Autowired argument field. Each inject call fetches the
 * SerializationService from ARouter, casts the target, and parses the intent's "argument" string
 * extra into a Params using the generic type captured by the TypeWrapper. Without that service it
 * only logs an error and leaves the field as it was.
 */
package com.torvenor.travel.flight.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class FlightDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up again on every inject call rather than kept from an earlier
        // one.
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FlightDetailActivity activity = (FlightDetailActivity) target;
        if (null != this.serializationService) {
            activity.argument = (Params) this.serializationService.parseObject(activity.getIntent().getStringExtra("argument"), (new TypeWrapper<Params>() {
            }).getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'argument' in class 'FlightDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

    }
}
