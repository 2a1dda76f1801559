/*
 * Copies the extras of the Intent that started the activity into its annotated public fields,
 * using ARouter's injection contract. Plain strings are read directly with getStringExtra. The
 * three object fields are rebuilt from JSON strings through a SerializationService looked up from
 * ARouter. inject must run after the activity has its Intent and before any field is read; the
 * activity calls it in onCreate right after binding views.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.FlightDetailResp;

import java.util.List;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketBackDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        // The service is looked up again on each inject call; when no SerializationService is
        // registered this is null, and only the string fields get filled.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AirTicketBackDetailActivity substitute = (AirTicketBackDetailActivity)target;
        // getStringExtra returns null for a missing key, so an absent extra overwrites the field
        // with null.
        substitute.flightNum = substitute.getIntent().getStringExtra("flightNum");
        substitute.serialNo = substitute.getIntent().getStringExtra("serialNo");
        substitute.flightId = substitute.getIntent().getStringExtra("flightId");
        substitute.departureDate = substitute.getIntent().getStringExtra("departureDate");
        substitute.arrivalDate = substitute.getIntent().getStringExtra("arrivalDate");
        substitute.departureCity = substitute.getIntent().getStringExtra("departureCity");
        substitute.arrivalCity = substitute.getIntent().getStringExtra("arrivalCity");
        substitute.departureAirportCode = substitute.getIntent().getStringExtra("departureAirportCode");
        substitute.arrivalAirportCode = substitute.getIntent().getStringExtra("arrivalAirportCode");
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the generic type, so the JSON string under
            // the same key is parsed as an AirTicketInquiry.
            substitute.airTicketTripInquiry = serializationService.parseObject(substitute.getIntent().getStringExtra("airTicketTripInquiry"), new TypeWrapper<AirTicketInquiry>() {
            }.getType());
        } else {
            // Without the service the field keeps its current value and only this error is logged;
            // the same fallback repeats for each object field below.
            Log.e("ARouter::", "You want automatic inject the field 'airTicketTripInquiry' in class 'AirTicketBackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

        if (null != serializationService) {
            substitute.detailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("detailBean"), new TypeWrapper<FlightDetailResp.DetailBean>() {
            }.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'detailBean' in class 'AirTicketBackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

        if (null != serializationService) {
            // The full List<AirTicketQueryInfo> type is passed so the serializer knows the element
            // type, not just List.
            substitute.airTicketQueryInfoList = serializationService.parseObject(substitute.getIntent().getStringExtra("airTicketQueryInfoList"), new TypeWrapper<List<AirTicketQueryInfo>>() {
            }.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'airTicketQueryInfoList' in class 'AirTicketBackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
