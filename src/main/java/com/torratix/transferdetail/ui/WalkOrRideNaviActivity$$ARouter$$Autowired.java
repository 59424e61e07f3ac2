/*
 * Copies the caller's intent extras into a WalkOrRideNaviActivity when ARouter injects it: the
 * parcelable extras "src" and "dest" become the start and destination points, and the boolean
 * "key" sets rideMode.
 */
package com.torratix.transferdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;

public class WalkOrRideNaviActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalkOrRideNaviActivity substitute = (WalkOrRideNaviActivity)target;
    substitute.startPoint = (LatLonPoint) substitute.getIntent().getParcelableExtra("src");
    substitute.destPoint = (LatLonPoint) substitute.getIntent().getParcelableExtra("dest");
    // The field's current value is the default, so a missing "key" extra leaves rideMode as it
    // was, which is false (walking) unless set earlier.
    substitute.rideMode = substitute.getIntent().getBooleanExtra("key", substitute.rideMode);
  }
}
