/*
 * Copies the route's start and end points and the page title from RouteLineActivity's launching
 * intent into its fields when inject receives that activity.
 */
package com.torratix.transfer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.amap.api.services.route.RouteSearch;

public class RouteLineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RouteLineActivity substitute = (RouteLineActivity)target;
    // Yields null when "transfer_info" is absent. If present, the extra must have been put as a
    // parcelled RouteSearch.FromAndTo, or the cast fails.
    substitute.fromAndTo = (RouteSearch.FromAndTo) substitute.getIntent().getParcelableExtra("transfer_info");
    substitute.title = substitute.getIntent().getStringExtra("transfer_title");
  }
}
