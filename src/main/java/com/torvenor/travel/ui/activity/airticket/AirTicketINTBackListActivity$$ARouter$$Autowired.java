/*
 * Copies routing extras from the launching Intent into the fields of an
 * AirTicketINTBackListActivity. The activity triggers this through ARouter's inject call. Plain
 * int and String extras are read directly. The three object fields are rebuilt from JSON-like
 * strings through the app's SerializationService; when that service is absent, those fields are
 * left as they were and an error is logged.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketINTBackListActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Fetched again on every inject call; when it is null, only the object-typed fields are
     * skipped.
     */
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The lookup returns null when no SerializationService implementation is registered, which
        // selects the log branches below.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AirTicketINTBackListActivity substitute = (AirTicketINTBackListActivity) target;
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass captures the full generic type, so the parser can
            // rebuild the nested FlightView class from the string extra.
            substitute.mBackFlight = (FlightListINTV3.FlightView) serializationService.parseObject(substitute.getIntent().getStringExtra("mBackFlight"), new TypeWrapper<FlightListINTV3.FlightView>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mBackFlight' in class 'AirTicketINTBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        // Passing the field's current value as the default means a missing extra keeps whatever
        // the field already holds (0 for a fresh activity).
        substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
        substitute.endorseTicket = substitute.getIntent().getIntExtra("endorseTicket", substitute.endorseTicket);
        if (null != serializationService) {
            substitute.mAirTicketQueryInfo = (AirTicketQueryInfoV3) serializationService.parseObject(substitute.getIntent().getStringExtra("mAirTicketQueryInfo"), new TypeWrapper<AirTicketQueryInfoV3>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mAirTicketQueryInfo' in class 'AirTicketINTBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        // Unlike the int fields, a missing "withChild" extra overwrites the field with null.
        substitute.withChild = substitute.getIntent().getStringExtra("withChild");
        if (null != serializationService) {
            substitute.dataV3 = (SelectorDataV3) serializationService.parseObject(substitute.getIntent().getStringExtra("dataV3"), new TypeWrapper<SelectorDataV3>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'dataV3' in class 'AirTicketINTBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
