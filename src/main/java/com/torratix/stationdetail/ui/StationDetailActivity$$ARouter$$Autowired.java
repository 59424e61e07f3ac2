/*
 * Copies the two routing extras from the activity's launching Intent into its injected fields when
 * inject is called with a StationDetailActivity.
 */
package com.torratix.stationdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

public class StationDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        StationDetailActivity substitute = (StationDetailActivity)target;
        // The field's own value is the default, so a missing extra leaves it unchanged (false on a
        // fresh instance).
        substitute.isSameStation = substitute.getIntent().getBooleanExtra("issamestation", substitute.isSameStation);
        // A missing extra assigns null here, and then the activity never builds headerParams.
        substitute.stationDetailInfo = (com.torratix.dtcommon.bean.StationDetailRouteInfo) substitute.getIntent().getParcelableExtra("stationdetail_info");
    }
}
