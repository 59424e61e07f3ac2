/*
 * Fills ScanDetailActivity.url from the launching intent's extras bundle whenever inject is handed
 * that activity. The bundle is read directly, so a null bundle leaves url as it was.
 */
package com.torratix.stationdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // target must be a ScanDetailActivity; any other object makes this cast throw
        // ClassCastException before any field is touched.
        ScanDetailActivity substitute = (ScanDetailActivity) target;
        // The key matches @Autowired(name = "/scan/stationdetail/stationdetail/url"). A missing
        // extra keeps the field's current value.
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url
                : substitute.getIntent().getExtras().getString("/scan/stationdetail/stationdetail/url", substitute.url);
    }
}
