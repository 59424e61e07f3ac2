/*
 * Copies the totalMoney and nowMoney string extras of the activity's intent into its fields.
 */
package com.torratix.carbon.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarbonWithdrawSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a CarbonWithdrawSuccessActivity, or the cast throws a ClassCastException.
    CarbonWithdrawSuccessActivity substitute = (CarbonWithdrawSuccessActivity)target;
    // getStringExtra returns null when an extra is missing, so either field can end up null.
    substitute.totalMoney = substitute.getIntent().getStringExtra("totalMoney");
    substitute.nowMoney = substitute.getIntent().getStringExtra("nowMoney");
  }
}
