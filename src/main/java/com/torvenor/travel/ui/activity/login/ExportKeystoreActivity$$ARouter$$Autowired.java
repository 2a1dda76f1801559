/*
 * Fills ExportKeystoreActivity's autowired field when ARouter injects it: the target is cast to
 * that activity and its keystore field gets the intent's "keystore" string extra, which is null if
 * absent.
 */
package com.torvenor.travel.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ExportKeystoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {

    serializationService = ARouter.getInstance().navigation(SerializationService.class);


    ExportKeystoreActivity substitute = (ExportKeystoreActivity)target;
    substitute.keystore = substitute.getIntent().getStringExtra("keystore");

  }
}
