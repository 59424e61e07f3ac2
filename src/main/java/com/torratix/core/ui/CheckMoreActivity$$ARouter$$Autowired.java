/*
 * Copies the launching intent's "isfrommap" and "checkmore_info" extras into CheckMoreActivity's
 * fromMap and routerInfo fields once inject runs on it.
 */
package com.torratix.core.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckMoreActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CheckMoreActivity substitute = (CheckMoreActivity)target;
        // A missing flag gives false and a missing parcelable gives null.
        substitute.fromMap = substitute.getIntent().getBooleanExtra("isfrommap", false);
        substitute.routerInfo = substitute.getIntent().getParcelableExtra("checkmore_info");
    }
}
