/*
 * Copies the launching intent's "isfromh5" boolean extra into an OrderBusDetailActivity's fromH5
 * field when ARouter injects it.
 */
package com.torratix.orderbus.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderBusDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up ARouter's serialization service again on each inject call and stores it in the
    // field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than an
    // OrderBusDetailActivity.
    OrderBusDetailActivity substitute = (OrderBusDetailActivity)target;
    // Falls back to false when the intent has no "isfromh5" extra.
    substitute.fromH5 = substitute.getIntent().getBooleanExtra("isfromh5", false);
  }
}
