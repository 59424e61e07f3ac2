/*
 * Reads the "message_center_index" int extra into a MessageCenterActivity's pageIndex when
 * injected.
 */
package com.torratix.message.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageCenterActivity substitute = (MessageCenterActivity)target;
    // Without that extra, pageIndex keeps the value it already had.
    substitute.pageIndex = substitute.getIntent().getIntExtra("message_center_index", substitute.pageIndex);
  }
}
