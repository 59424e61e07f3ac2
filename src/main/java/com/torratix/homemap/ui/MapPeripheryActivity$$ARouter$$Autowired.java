/*
 * Copies the intent extra "key" into searchKey of a MapPeripheryActivity when ARouter calls inject
 * with that activity.
 */
package com.torratix.homemap.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapPeripheryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class throws ClassCastException here.
    MapPeripheryActivity substitute = (MapPeripheryActivity)target;
    // getStringExtra answers null when the extra is absent, so searchKey is set to null in that
    // case.
    substitute.searchKey = substitute.getIntent().getStringExtra("key");
  }
}
