/*
 * Fills the @Autowired fields of SignInResultDialogActivity from its launching Intent when ARouter
 * injects it. Missing String extras become null. Missing int extras keep the field's current
 * value, so rewardCoin, multiple and jumpType stay 0 unless they were set earlier.
 */
package com.quavafen.weather.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignInResultDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInResultDialogActivity substitute = (SignInResultDialogActivity)target;
    substitute.enter = substitute.getIntent().getStringExtra("enter");
    substitute.rewardCoin = substitute.getIntent().getIntExtra("rewardCoin", substitute.rewardCoin);
    substitute.multiple = substitute.getIntent().getIntExtra("multiple", substitute.multiple);
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
    substitute.jumpUrl = substitute.getIntent().getStringExtra("jumpUrl");
  }
}
