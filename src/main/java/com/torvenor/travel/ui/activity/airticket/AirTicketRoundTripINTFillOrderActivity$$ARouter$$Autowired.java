/*
 * Fills the @Autowired fields of AirTicketRoundTripINTFillOrderActivity from its launching Intent
 * when ARouter.getInstance().inject is called on it. Bean-typed fields arrive in the extras as
 * JSON strings and are parsed back into objects through the SerializationService that ARouter
 * looks up. Plain String fields are copied straight from the extras. The activity's onCreate calls
 * this before it reads any of these fields, so they hold values only after that call.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightListINT;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketRoundTripINTFillOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up again on every inject call. When the app registers no
        // SerializationService, this returns null and every bean field below keeps its prior
        // value.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AirTicketRoundTripINTFillOrderActivity substitute = (AirTicketRoundTripINTFillOrderActivity)target;
        
                if (null != serializationService) {
                    // The anonymous TypeWrapper subclass captures the full generic type, including
                    // the nested FlightDetailListBean, so the parser knows which class to build
                    // from the JSON string.
                    substitute.flightDetail1 = (com.torvenor.travel.entity.FlightListINT.FlightDetailListBean) serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail1"), new TypeWrapper<FlightListINT.FlightDetailListBean>(){}.getType());
                    }
                else {
                    // This branch only logs an error, so the field stays null on a freshly created
                    // activity.
                    Log.e("ARouter::", "You want automatic inject the field 'flightDetail1' in class 'AirTicketRoundTripINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
                    }

                if (null != serializationService) {
                    substitute.flightDetail2 = (com.torvenor.travel.entity.FlightListINT.FlightDetailListBean) serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail2"), new TypeWrapper<FlightListINT.FlightDetailListBean>(){}.getType());
                    }
                else {
                    Log.e("ARouter::", "You want automatic inject the field 'flightDetail2' in class 'AirTicketRoundTripINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
                    }

                if (null != serializationService) {
                    substitute.mFlightDetailIntInquiry = (com.torvenor.travel.entity.FlightDetailIntInquiry) serializationService.parseObject(substitute.getIntent().getStringExtra("mFlightDetailIntInquiry"), new TypeWrapper<FlightDetailIntInquiry>(){}.getType());
                    }
                else {
                    Log.e("ARouter::", "You want automatic inject the field 'mFlightDetailIntInquiry' in class 'AirTicketRoundTripINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
                    }

        
                // getStringExtra returns null when the key is absent, so each of these String
                // fields may be null.
                substitute.airTicketPrice = substitute.getIntent().getStringExtra("airTicketPrice");
                
        
                substitute.startDate = substitute.getIntent().getStringExtra("startDate");
                
        
                substitute.startCity = substitute.getIntent().getStringExtra("startCity");
                
        
                substitute.endCity = substitute.getIntent().getStringExtra("endCity");
                
        
                substitute.departureAirport = substitute.getIntent().getStringExtra("departureAirport");
                
        
                substitute.arrivalAirport = substitute.getIntent().getStringExtra("arrivalAirport");
                
        
    }
}
