/*
 * Copies route endpoints from the launching intent into a FloatingViewWebActivity. It first
 * fetches the SerializationService through ARouter, then casts the target and reads the parcelable
 * extras "src", "dest" and "transfer_info" into the matching fields.
 */
package com.torratix.ride_ui.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

public class FloatingViewWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FloatingViewWebActivity substitute = (FloatingViewWebActivity)target;
    // A missing extra leaves its field null, because getParcelableExtra returns null for an absent
    // key.
    substitute.src = (LatLonPoint) substitute.getIntent().getParcelableExtra("src");
    substitute.dest = (LatLonPoint) substitute.getIntent().getParcelableExtra("dest");
    substitute.transferInfo = (RouteSearch.FromAndTo) substitute.getIntent().getParcelableExtra("transfer_info");
  }
}
