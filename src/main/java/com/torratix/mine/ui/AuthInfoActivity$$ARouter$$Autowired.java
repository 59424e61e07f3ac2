/*
 * Fills an AuthInfoActivity's realName and authId from the launch Intent's "name" and "id" string
 * extras.
 */
package com.torratix.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthInfoActivity substitute = (AuthInfoActivity)target;
    substitute.realName = substitute.getIntent().getStringExtra("name");
    // An absent extra sets its field to null, replacing any earlier value.
    substitute.authId = substitute.getIntent().getStringExtra("id");
  }
}
