/*
 * Copies the intent extras of AirTicketTripDetailActivity into its public fields when ARouter
 * injects that activity. Eight string fields are read straight from the intent by key. The list of
 * AirTicketQueryInfo arrives as a JSON string and is parsed through ARouter's
 * SerializationService, so that field is filled only when such a service is registered.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfo;

import java.util.List;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketTripDetailActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Looked up again on every inject call, and null when no SerializationService implementation
     * is registered.
     */
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast means a target of any other class throws ClassCastException. A missing extra
        // leaves its field null, because getStringExtra returns null for absent keys.
        AirTicketTripDetailActivity substitute = (AirTicketTripDetailActivity)target;
        substitute.flightNum = substitute.getIntent().getStringExtra("flightNum");
        substitute.serialNo = substitute.getIntent().getStringExtra("serialNo");
        substitute.flightId = substitute.getIntent().getStringExtra("flightId");
        substitute.departureDate = substitute.getIntent().getStringExtra("departureDate");
        substitute.arrivalDate = substitute.getIntent().getStringExtra("arrivalDate");
        substitute.departureCity = substitute.getIntent().getStringExtra("departureCity");
        substitute.arrivalCity = substitute.getIntent().getStringExtra("arrivalCity");
        substitute.airLine = substitute.getIntent().getStringExtra("airLine");
        // Without the service the list field keeps whatever value it had, and only an error is
        // logged.
        if (null != serializationService) {
            substitute.airTicketQueryInfoList = (List<AirTicketQueryInfo>)serializationService.parseObject(substitute.getIntent().getStringExtra("airTicketQueryInfoList"), new TypeWrapper<List<AirTicketQueryInfo>>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'airTicketQueryInfoList' in class 'AirTicketTripDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
