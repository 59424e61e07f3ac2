/*
 * Fills CollectionActivity's @Autowired fields from the Intent that started it: transferInfo from
 * the "transfer_info" parcelable extra and collectionTitle from the "collectionTitle" string
 * extra. ARouter runs inject with the activity as target.
 */
package com.torratix.ride_ui.ui.view.collection;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.route.RouteSearch;

public class CollectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectionActivity substitute = (CollectionActivity)target;
    // A missing extra leaves the field null. A parcelable of another type makes the cast throw
    // ClassCastException.
    substitute.transferInfo = (RouteSearch.FromAndTo) substitute.getIntent().getParcelableExtra("transfer_info");
    substitute.collectionTitle = substitute.getIntent().getStringExtra("collectionTitle");
  }
}
