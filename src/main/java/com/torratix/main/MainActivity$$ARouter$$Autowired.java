/*
 * Copies intent extras into a MainActivity target when ARouter injection runs; the target must be
 * a MainActivity or the cast throws.
 */
package com.torratix.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // When "main_index" is absent the field keeps its current value, whereas a missing "extra"
    // sets pushExtra to null.
    substitute.mainIndex = substitute.getIntent().getIntExtra("main_index", substitute.mainIndex);
    substitute.pushExtra = substitute.getIntent().getStringExtra("extra");
  }
}
