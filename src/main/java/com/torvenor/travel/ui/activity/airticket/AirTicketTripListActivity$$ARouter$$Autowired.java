/*
 * Copies the activity's routing extras into its fields. The two date strings are read directly,
 * and the query list is parsed from its string extra by the router's SerializationService.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.AirTicketQueryInfo;

import java.util.List;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketTripListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirTicketTripListActivity substitute = (AirTicketTripListActivity)target;
    substitute.departureDate = substitute.getIntent().getStringExtra("departureDate");
    substitute.arrivalDate = substitute.getIntent().getStringExtra("arrivalDate");
    // Without a registered service, only an error is logged and airTicketQueryInfoList is left as
    // it was, yet onCreate reads it right after injection.
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic List<AirTicketQueryInfo> type, so the
      // parser can build typed elements.
      substitute.airTicketQueryInfoList = serializationService.parseObject(substitute.getIntent().getStringExtra("airTicketQueryInfoList"), new TypeWrapper<List<AirTicketQueryInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'airTicketQueryInfoList' in class 'AirTicketTripListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
