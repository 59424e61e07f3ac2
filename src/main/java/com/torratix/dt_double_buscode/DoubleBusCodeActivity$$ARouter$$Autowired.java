/*
 * Copies the CARBON_TASK_TYPE int extra of the target activity's launching intent into its
 * carbonTaskType field, and keeps the field's current value when the extra is missing. Before that
 * it fetches ARouter's SerializationService instance.
 */
package com.torratix.dt_double_buscode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DoubleBusCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoubleBusCodeActivity substitute = (DoubleBusCodeActivity)target;
    substitute.carbonTaskType = substitute.getIntent().getIntExtra("CARBON_TASK_TYPE", substitute.carbonTaskType);
  }
}
