package com.torratix.app.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the screen's @Autowired fields from its intent, in the form ARouter's annotation processor
 * generates (this build runs none). */
public class NotificationDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotificationDialog substitute = (NotificationDialog)target;
    substitute.title = substitute.getIntent().getStringExtra("globaldialog_title");
  }
}
