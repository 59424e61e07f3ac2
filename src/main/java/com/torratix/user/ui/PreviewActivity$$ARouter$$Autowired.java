/*
 * Gives PreviewActivity its images bean and start position from the launching intent.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewActivity substitute = (PreviewActivity)target;
    // previewBean becomes null when "preview_images" is absent.
    substitute.previewBean = substitute.getIntent().getParcelableExtra("preview_images");
    // position keeps its current value when "preview_position" is absent.
    substitute.position = substitute.getIntent().getIntExtra("preview_position", substitute.position);
  }
}
