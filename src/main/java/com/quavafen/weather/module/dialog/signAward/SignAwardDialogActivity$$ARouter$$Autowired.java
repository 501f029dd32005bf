/*
 * Copies the launching intent's "config" string extra into the config field of a
 * SignAwardDialogActivity; any other target fails the cast.
 */
package com.quavafen.weather.module.dialog.signAward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignAwardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignAwardDialogActivity substitute = (SignAwardDialogActivity)target;
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
