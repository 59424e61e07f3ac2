/*
 * Copies the "securitycode" extra into RefundAccountActivity.securityCode when inject receives
 * that activity.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundAccountActivity substitute = (RefundAccountActivity)target;
    // The field is null when the extra is absent. The all-lowercase key must match the sender's
    // exactly.
    substitute.securityCode = substitute.getIntent().getStringExtra("securitycode");
  }
}
