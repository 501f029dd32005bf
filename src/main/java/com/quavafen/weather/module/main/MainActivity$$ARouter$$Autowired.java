/*
 * ARouter ISyringe hook that copies the tabId, subTabId and warnLevel intent extras into the
 * matching MainActivity fields. Each field's current value is passed as the default, so a missing
 * extra leaves that field unchanged. The serialization service is looked up again on each inject
 * call.
 */
package com.quavafen.weather.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mTabId = substitute.getIntent().getIntExtra("tabId", substitute.mTabId);
    substitute.mSubTabId = substitute.getIntent().getIntExtra("subTabId", substitute.mSubTabId);
    substitute.mWarnLevel = substitute.getIntent().getIntExtra("warnLevel", substitute.mWarnLevel);
  }
}
