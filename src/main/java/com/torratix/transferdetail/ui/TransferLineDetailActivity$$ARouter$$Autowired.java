/*
 * Sets TransferLineDetailActivity.isMetro from the intent's "ismetro" boolean extra when inject
 * receives that activity.
 */
package com.torratix.transferdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransferLineDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransferLineDetailActivity substitute = (TransferLineDetailActivity)target;
    // The field is passed as the default, so a missing extra keeps the field's current value
    // rather than forcing false.
    substitute.isMetro = substitute.getIntent().getBooleanExtra("ismetro", substitute.isMetro);
  }
}
