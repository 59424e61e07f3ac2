/*
 * Fills a TransferActivity's fields from the Intent that launched it when ARouter calls inject:
 * the parcelable extra "transfer_info" becomes a route start/end pair and the string extra
 * "transfer_title" becomes the title.
 */
package com.torratix.transferdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.route.RouteSearch;

public class TransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a TransferActivity; an absent extra
    // leaves its field null.
    TransferActivity substitute = (TransferActivity)target;
    substitute.transferInfo = (RouteSearch.FromAndTo) substitute.getIntent().getParcelableExtra("transfer_info");
    substitute.transferTitle = substitute.getIntent().getStringExtra("transfer_title");
  }
}
