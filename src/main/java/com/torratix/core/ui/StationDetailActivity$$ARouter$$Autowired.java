/*
 * Copies two intent extras into a StationDetailActivity: the boolean "issamestation" into
 * isSameStation, which defaults to false, and the parcelable "stationdetail_info" into routeInfo,
 * which is null when the extra is absent.
 */
package com.torratix.core.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

public class StationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StationDetailActivity substitute = (StationDetailActivity)target;
    substitute.isSameStation = substitute.getIntent().getBooleanExtra("issamestation", false);
    substitute.routeInfo = substitute.getIntent().getParcelableExtra("stationdetail_info");
  }
}
