/*
 * Reads lockPhone and mobile for ForgetPasswordInputPhoneActivity from its launching intent when
 * inject receives that activity.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPasswordInputPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPasswordInputPhoneActivity substitute = (ForgetPasswordInputPhoneActivity)target;
    // The boolean is read from key "isLockPhone", not "lockPhone". When that extra is absent, the
    // field keeps its current value.
    substitute.lockPhone = substitute.getIntent().getBooleanExtra("isLockPhone", substitute.lockPhone);
    // mobile becomes null when the extra is absent.
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
  }
}
