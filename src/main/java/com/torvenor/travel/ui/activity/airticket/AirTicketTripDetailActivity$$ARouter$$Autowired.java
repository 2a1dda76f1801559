package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.h;
import com.torvenor.travel.entity.AirTicketQueryInfo;

import java.util.List;

import unnamed.aey;
import unnamed.aez;

/**
 * Copies intent extras into the activity's fields, each under its own field name as key. A missing
 * extra leaves the field null.
 */
public class AirTicketTripDetailActivity$$ARouter$$Autowired implements h {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = aez.a().a(SerializationService.class);
        AirTicketTripDetailActivity substitute = (AirTicketTripDetailActivity)target;
        substitute.flightNum = substitute.getIntent().getStringExtra("flightNum");
        substitute.serialNo = substitute.getIntent().getStringExtra("serialNo");
        substitute.flightId = substitute.getIntent().getStringExtra("flightId");
        substitute.departureDate = substitute.getIntent().getStringExtra("departureDate");
        substitute.arrivalDate = substitute.getIntent().getStringExtra("arrivalDate");
        substitute.departureCity = substitute.getIntent().getStringExtra("departureCity");
        substitute.arrivalCity = substitute.getIntent().getStringExtra("arrivalCity");
        substitute.airLine = substitute.getIntent().getStringExtra("airLine");
        // The list travels as a JSON string, so it can only be restored through
        // SerializationService. Without one the field stays null and only an error is logged.
        if (null != serializationService) {
            substitute.airTicketQueryInfoList = (List<AirTicketQueryInfo>)serializationService.parseObject(substitute.getIntent().getStringExtra("airTicketQueryInfoList"), new aey<List<AirTicketQueryInfo>>(){}.a());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'airTicketQueryInfoList' in class 'AirTicketTripDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
