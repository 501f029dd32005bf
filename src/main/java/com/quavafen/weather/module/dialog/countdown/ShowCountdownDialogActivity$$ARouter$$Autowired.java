/*
 * Injects ShowCountdownDialogActivity.countdownTime from the "countdownTime" long extra of the
 * launching intent when ARouter.inject is called on that activity. The field's current value is
 * the default for getLongExtra, so a missing extra leaves it unchanged, which is 0 for a newly
 * created activity.
 */
package com.quavafen.weather.module.dialog.countdown;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowCountdownDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowCountdownDialogActivity substitute = (ShowCountdownDialogActivity)target;
    substitute.countdownTime = substitute.getIntent().getLongExtra("countdownTime", substitute.countdownTime);
  }
}
