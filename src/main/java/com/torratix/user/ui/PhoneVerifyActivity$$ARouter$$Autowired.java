/*
 * Copies the access token and thirdType from PhoneVerifyActivity's launching intent into its
 * fields.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneVerifyActivity substitute = (PhoneVerifyActivity)target;
    // A missing "accessToken" extra sets the field to null.
    substitute.accessToken = substitute.getIntent().getStringExtra("accessToken");
    // A missing "thirdType" extra keeps the field's current value, since the field itself is the
    // default.
    substitute.thirdType = substitute.getIntent().getIntExtra("thirdType", substitute.thirdType);
  }
}
