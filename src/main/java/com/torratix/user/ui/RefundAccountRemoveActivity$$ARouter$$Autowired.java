/*
 * Fills RefundAccountRemoveActivity's account, account type and logo address from the three
 * "refund_account" extras.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundAccountRemoveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundAccountRemoveActivity substitute = (RefundAccountRemoveActivity)target;
    substitute.account = substitute.getIntent().getStringExtra("refund_account");
    // Only accountType keeps its current value when its extra is missing. account and logoUrl
    // become null instead.
    substitute.accountType = substitute.getIntent().getIntExtra("refund_account_type", substitute.accountType);
    substitute.logoUrl = substitute.getIntent().getStringExtra("refund_account_logo");
  }
}
