/*
 * Copies four intent extras into a TravelWebActivity's public fields when ARouter injects it. A
 * boolean extra that is absent leaves its field's current value in place. A missing string extra
 * sets the field to null, replacing an initial value such as titleText's empty string.
 */
package com.torvenor.travel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TravelWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a TravelWebActivity.
    TravelWebActivity substitute = (TravelWebActivity)target;
    substitute.showTitleBar = substitute.getIntent().getBooleanExtra("showTitleBar", substitute.showTitleBar);
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
    substitute.titleText = substitute.getIntent().getStringExtra("titleText");
    substitute.isEmpty = substitute.getIntent().getBooleanExtra("isEmpty", substitute.isEmpty);
  }
}
