/*
 * Fills the fields of a BridgeActivity passed to inject from the Intent that started it.
 */
package com.torratix.hybridengine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BridgeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BridgeActivity substitute = (BridgeActivity)target;
    // With no "bridge_url" extra, mUrl becomes null.
    substitute.mUrl = substitute.getIntent().getStringExtra("bridge_url");
    // A missing extra falls back to the field's current value, so the activity's own default
    // stays.
    substitute.mPullToRefreshDisable = substitute.getIntent().getBooleanExtra("bridge_pulltorefreshdisable", substitute.mPullToRefreshDisable);
  }
}
