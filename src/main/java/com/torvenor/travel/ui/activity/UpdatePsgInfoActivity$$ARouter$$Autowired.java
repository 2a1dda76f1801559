/*
 * Fills the psgInfo field of UpdatePsgInfoActivity from the Intent that started it. The "psgInfo"
 * string extra goes to ARouter's SerializationService, which turns it into a PsgInfo.
 * ARouter.getInstance().inject(this) in the activity reaches this class, so the field is set only
 * after that call.
 */
package com.torvenor.travel.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.PsgInfo;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdatePsgInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdatePsgInfoActivity substitute = (UpdatePsgInfoActivity)target;
    // With no SerializationService registered, psgInfo keeps its current value and only an error
    // is logged.
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full PsgInfo type to parseObject.
      substitute.psgInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("psgInfo"), new TypeWrapper<PsgInfo>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'psgInfo' in class 'UpdatePsgInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
