/*
 * Fills the routed fields of a CheckMoreActivity from its launch intent: the isfrommap boolean and
 * the checkmore_info parcelable.
 */
package com.torratix.homesearch.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;

public class CheckMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckMoreActivity substitute = (CheckMoreActivity)target;
    // The field's current value is the default, so a missing isfrommap extra leaves isFromMap as
    // it was, while a missing checkmore_info gives null.
    substitute.isFromMap = substitute.getIntent().getBooleanExtra("isfrommap", substitute.isFromMap);
    substitute.checkMoreInfo = substitute.getIntent().getParcelableExtra("checkmore_info");
  }
}
