/*
 * Copies the intent extra "isfrommap" into fromMap of a SearchActivity when ARouter calls inject
 * with that activity.
 */
package com.torratix.homesearch.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class throws ClassCastException here.
    SearchActivity substitute = (SearchActivity)target;
    // The field's current value serves as the default, so fromMap keeps its value when the extra
    // is missing.
    substitute.fromMap = substitute.getIntent().getBooleanExtra("isfrommap", substitute.fromMap);
  }
}
