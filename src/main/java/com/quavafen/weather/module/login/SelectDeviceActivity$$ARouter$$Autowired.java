/*
 * Fills SelectDeviceActivity's selectDeviceBean from the "selectDeviceBean" Serializable intent
 * extra when the router's inject runs on that activity. The value is cast to SelectDeviceBean, and
 * a missing extra leaves the field null.
 */
package com.quavafen.weather.module.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDeviceActivity substitute = (SelectDeviceActivity)target;
    substitute.selectDeviceBean = (com.quavafen.weather.module.login.SelectDeviceBean) substitute.getIntent().getSerializableExtra("selectDeviceBean");
  }
}
