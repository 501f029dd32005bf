/*
 * Copies the launching Intent's "enter" string extra into the enter field of a
 * SelectLocationActivity when inject is called; a missing extra leaves the field null.
 */
package com.quavafen.weather.module.weather;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type throws ClassCastException here.
    SelectLocationActivity substitute = (SelectLocationActivity)target;
    substitute.enter = substitute.getIntent().getStringExtra("enter");
  }
}
