/*
 * Copies the intent extras "map_info" and "isfromsearch" into the fields of a MapActivity when
 * ARouter calls inject with that activity.
 */
package com.torratix.homemap.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a MapActivity throws ClassCastException here.
    MapActivity substitute = (MapActivity)target;
    // getParcelableExtra answers null when the extra is absent, so mapInfo can be null after
    // injection.
    substitute.mapInfo = substitute.getIntent().getParcelableExtra("map_info");
    // The field's current value serves as the default, so a missing extra leaves isFromSearch
    // unchanged.
    substitute.isFromSearch = substitute.getIntent().getBooleanExtra("isfromsearch", substitute.isFromSearch);
  }
}
