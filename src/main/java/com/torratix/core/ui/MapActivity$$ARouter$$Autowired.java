/*
 * Copies two extras from the MapActivity's current intent into its fields: "isfromsearch" as a
 * boolean that defaults to false, and "map_info" as a parcelable that is null when the extra is
 * absent.
 */
package com.torratix.core.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.SearchLocationInfo;

public class MapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapActivity substitute = (MapActivity)target;
    substitute.isFromSearch = substitute.getIntent().getBooleanExtra("isfromsearch", false);
    substitute.searchLocationInfo = substitute.getIntent().getParcelableExtra("map_info");
  }
}
