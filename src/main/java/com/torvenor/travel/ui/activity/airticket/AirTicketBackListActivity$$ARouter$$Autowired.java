/*
 * Fills the @Autowired fields of AirTicketBackListActivity from the extras of the Intent that
 * started it. String fields are read directly with getStringExtra. The inquiry, the detail bean
 * and the query-info list arrive as strings and are turned into objects by the
 * SerializationService that ARouter's navigation returns. When no such service is found, those
 * three fields are left as they were and one error is logged for each of them, while the string
 * fields are still set.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.FlightDetailResp;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class AirTicketBackListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, and the result decides each of the
    // three object branches below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirTicketBackListActivity t = (AirTicketBackListActivity)target;
    t.departureDate = t.getIntent().getStringExtra("departureDate");
    t.arrivalDate = t.getIntent().getStringExtra("arrivalDate");
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the full generic type at runtime, so the service
      // is asked for the exact target type; for the list further down this is what gives
      // List<AirTicketQueryInfo> rather than a raw list.
      t.airTicketInquiry = serializationService.parseObject(t.getIntent().getStringExtra("airTicketInquiry"), new TypeWrapper<AirTicketInquiry>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'airTicketInquiry' in class 'AirTicketBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    t.airLine = t.getIntent().getStringExtra("airLine");
    if (serializationService != null) {
      t.detailBean = serializationService.parseObject(t.getIntent().getStringExtra("detailBean"), new TypeWrapper<FlightDetailResp.DetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'detailBean' in class 'AirTicketBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    t.departureAirportCode = t.getIntent().getStringExtra("departureAirportCode");
    t.arrivalAirportCode = t.getIntent().getStringExtra("arrivalAirportCode");
    if (serializationService != null) {
      t.airTicketQueryInfoList = serializationService.parseObject(t.getIntent().getStringExtra("airTicketQueryInfoList"), new TypeWrapper<List<AirTicketQueryInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'airTicketQueryInfoList' in class 'AirTicketBackListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
