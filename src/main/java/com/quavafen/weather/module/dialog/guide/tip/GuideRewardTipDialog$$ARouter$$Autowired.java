/*
 * Copies the launching Intent's extras into a GuideRewardTipDialog: the reward string and the coin
 * count.
 */
package com.quavafen.weather.module.dialog.guide.tip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideRewardTipDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideRewardTipDialog substitute = (GuideRewardTipDialog)target;
    substitute.reward = substitute.getIntent().getStringExtra("reward");
    // The field's current value is the default, so coin stays unchanged (0 unless set) when there
    // is no coin extra, and a 0 sends initView down its reward-parsing branch.
    substitute.coin = substitute.getIntent().getIntExtra("coin", substitute.coin);
  }
}
