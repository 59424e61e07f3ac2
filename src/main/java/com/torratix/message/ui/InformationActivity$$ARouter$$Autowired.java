/*
 * Fills InformationActivity's informationType from the launching intent's information_type string
 * extra, which is null when the extra is absent. The router's SerializationService is fetched
 * first.
 */
package com.torratix.message.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InformationActivity substitute = (InformationActivity)target;
    substitute.informationType = substitute.getIntent().getStringExtra("information_type");
  }
}
