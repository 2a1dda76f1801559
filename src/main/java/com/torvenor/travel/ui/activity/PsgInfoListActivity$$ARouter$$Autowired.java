/*
 * Copies the launch intent's extras into PsgInfoListActivity's annotated fields. inject reads the
 * two boolean flags, falling back to each field's current value when an extra is absent. It then
 * decodes the string extra "mPsgCurrentList" into a List<PsgInfo> through the router's
 * SerializationService. Without that service the list keeps its default and an error is logged.
 */
package com.torvenor.travel.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.torvenor.travel.entity.PsgInfo;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class PsgInfoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, not cached across instances.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PsgInfoListActivity substitute = (PsgInfoListActivity)target;
    substitute.noChild = substitute.getIntent().getBooleanExtra("noChild", substitute.noChild);
    substitute.noInfant = substitute.getIntent().getBooleanExtra("noInfant", substitute.noInfant);
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the full generic type, so the parser knows the
      // element type is PsgInfo.
      substitute.mPsgCurrentList = serializationService.parseObject(substitute.getIntent().getStringExtra("mPsgCurrentList"), new TypeWrapper<List<PsgInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mPsgCurrentList' in class 'PsgInfoListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
