/*
 * Fills CarYardsActivity's four routed fields from its launch Intent extras, using the same keys
 * as the @Autowired names. Each field's current value is passed as the default, so a missing extra
 * leaves that field unchanged. inject has to run before the activity reads these fields, because
 * nothing else in the activity assigns them.
 */
package com.torratix.dt_car_yard.ui.yard.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarYardsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarYardsActivity substitute = (CarYardsActivity)target;
    substitute.carbonTaskType = substitute.getIntent().getIntExtra("CARBON_TASK_TYPE", substitute.carbonTaskType);
    substitute.homeJumpCardType = substitute.getIntent().getIntExtra("HOME_JUMP_CARD_TYPE", substitute.homeJumpCardType);
    substitute.homeJumpCardId = substitute.getIntent().getIntExtra("HOME_JUMP_CARD_ID", substitute.homeJumpCardId);
    substitute.homeJumpCardIsHome = substitute.getIntent().getBooleanExtra("HOME_JUMP_CARD_ISHOME", substitute.homeJumpCardIsHome);
  }
}
