/*
 * Copies the parcelable extra of the Intent that started BuslineDetailActivity into its routerInfo
 * field when inject is called with that activity as the target.
 */
package com.torratix.buslinedetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;

public class BuslineDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BuslineDetailActivity. Any other object throws ClassCastException
    // before the extra is read.
    BuslineDetailActivity substitute = (BuslineDetailActivity)target;
    // The key matches @Autowired(name = "buslinedetail_info"). A missing extra leaves routerInfo
    // null, which initView handles.
    substitute.routerInfo = (BuslineDetailRouterInfo) substitute.getIntent().getParcelableExtra("buslinedetail_info");
  }
}
