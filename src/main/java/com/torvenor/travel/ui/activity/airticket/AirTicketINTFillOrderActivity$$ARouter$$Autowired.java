/*
 * Fills the annotated fields of AirTicketINTFillOrderActivity from the extras of the Intent that
 * started it. inject first asks ARouter for a SerializationService. It uses that service to parse
 * three JSON string extras into flight and price objects, each with its own TypeWrapper type. If
 * no service is registered, each of those three fields is left unset and an error is logged. The
 * eight String fields are copied straight from string extras, so a missing key leaves the field
 * null.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightListINTV3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketINTFillOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        // The service is looked up on every inject call and is not cached between activities.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AirTicketINTFillOrderActivity substitute = (AirTicketINTFillOrderActivity)target;
        // The anonymous TypeWrapper subclass keeps the generic type, so the parser knows the
        // target is FlightListINTV3.FlightView and not a raw map.
        if (null != serializationService) {substitute.flightDetail = serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail"), new TypeWrapper<FlightListINTV3.FlightView>(){}.getType());
} else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail' in class 'AirTicketINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {substitute.flightDetail2 = serializationService.parseObject(substitute.getIntent().getStringExtra("flightDetail2"), new TypeWrapper<FlightListINTV3.FlightView>(){}.getType());
} else {
      Log.e("ARouter::", "You want automatic inject the field 'flightDetail2' in class 'AirTicketINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {substitute.mFlightDetailIntInquiry = serializationService.parseObject(substitute.getIntent().getStringExtra("mFlightDetailIntInquiry"), new TypeWrapper<FlightDetailIntInquiryV3>(){}.getType());
} else {
      Log.e("ARouter::", "You want automatic inject the field 'mFlightDetailIntInquiry' in class 'AirTicketINTFillOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Plain strings need no serialization service, so these copies run even when the object fields
    // above were skipped.
    substitute.airTicketPrice = substitute.getIntent().getStringExtra("airTicketPrice");
    substitute.startDate = substitute.getIntent().getStringExtra("startDate");
    substitute.startCity = substitute.getIntent().getStringExtra("startCity");
    substitute.endCity = substitute.getIntent().getStringExtra("endCity");
    substitute.departureAirport = substitute.getIntent().getStringExtra("departureAirport");
    substitute.arrivalAirport = substitute.getIntent().getStringExtra("arrivalAirport");
    substitute.departureAirportCode = substitute.getIntent().getStringExtra("departureAirportCode");
    substitute.arrivalAirportCode = substitute.getIntent().getStringExtra("arrivalAirportCode");
  }
}
