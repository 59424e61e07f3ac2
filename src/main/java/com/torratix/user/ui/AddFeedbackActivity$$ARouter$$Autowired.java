/*
 * Fills AddFeedbackActivity's feedback type and image path from its launching intent when inject
 * receives that activity.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddFeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddFeedbackActivity substitute = (AddFeedbackActivity)target;
    // Both extras come back null when absent, unlike primitive extras, which fall back to the
    // field. The type must have been put as a Parcelable.
    substitute.feedbackType = substitute.getIntent().getParcelableExtra("feedback_type");
    substitute.feedbackImgPath = substitute.getIntent().getStringExtra("feedback_img_path");
  }
}
