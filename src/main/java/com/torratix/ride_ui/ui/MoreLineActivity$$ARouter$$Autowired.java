/*
 * ARouter injector that copies the "moreline" intent string into MoreLineActivity.lineName; a
 * missing extra leaves it null.
 */
package com.torratix.ride_ui.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoreLineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but not used, since the only field is a plain string.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreLineActivity substitute = (MoreLineActivity)target;
    substitute.lineName = substitute.getIntent().getStringExtra("moreline");
  }
}
