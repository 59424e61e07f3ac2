/*
 * Sets ShareScreenShotActivity.imagePath from the launching intent when inject receives that
 * activity.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareScreenShotActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareScreenShotActivity substitute = (ShareScreenShotActivity)target;
    // The key is "feedback_img_path", the same one AddFeedbackActivity's injector reads. An absent
    // extra gives null.
    substitute.imagePath = substitute.getIntent().getStringExtra("feedback_img_path");
  }
}
