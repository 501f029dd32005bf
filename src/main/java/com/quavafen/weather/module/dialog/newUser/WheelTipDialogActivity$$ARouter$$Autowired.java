/*
 * Copies the saPageEnter string extra from the launching Intent into a WheelTipDialogActivity's
 * field.
 */
package com.quavafen.weather.module.dialog.newUser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WheelTipDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WheelTipDialogActivity substitute = (WheelTipDialogActivity)target;
    // getStringExtra gives null when the extra is absent; that null later drops the sa_page_enter
    // key from the wheel launch parameters.
    substitute.saPageEnter = substitute.getIntent().getStringExtra("saPageEnter");
  }
}
