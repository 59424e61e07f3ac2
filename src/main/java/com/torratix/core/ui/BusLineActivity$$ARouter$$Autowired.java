/*
 * Copies the Parcelable intent extra "busline_info" into BusLineActivity's busLineInfo field, the
 * field marked @Autowired with that name, when injection runs.
 */
package com.torratix.core.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.BuslineRouteInfo;

public class BusLineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusLineActivity substitute2 = (BusLineActivity)target;
    // When the intent carries no such extra, the field becomes null, a case initBusLineData checks
    // for.
    substitute2.busLineInfo = substitute2.getIntent().getParcelableExtra("busline_info");
  }
}
