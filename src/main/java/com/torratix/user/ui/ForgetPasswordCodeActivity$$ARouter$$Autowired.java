/*
 * Copies the "mobile" string extra into ForgetPasswordCodeActivity.mobile when inject receives
 * that activity.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPasswordCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPasswordCodeActivity substitute = (ForgetPasswordCodeActivity)target;
    // A missing extra sets mobile to null. The field's earlier value is not kept, as it would be
    // for a primitive.
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
  }
}
