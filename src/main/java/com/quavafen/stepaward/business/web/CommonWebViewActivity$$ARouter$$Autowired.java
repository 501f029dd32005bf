/*
 * Fills CommonWebViewActivity's title and html fields from its launching intent's string extras of
 * the same names. ARouter calls inject with the activity as the target. A missing extra leaves its
 * field null, and a target of any other type fails the cast.
 */
package com.quavafen.stepaward.business.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.html = substitute.getIntent().getStringExtra("html");
  }
}
