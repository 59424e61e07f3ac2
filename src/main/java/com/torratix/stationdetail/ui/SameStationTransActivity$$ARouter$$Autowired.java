/*
 * Copies two extras from the launching Intent of a SameStationTransActivity into its annotated
 * fields when inject is called with that activity as target.
 */
package com.torratix.stationdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

public class SameStationTransActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SameStationTransActivity substitute = (SameStationTransActivity)target;
        // A missing extra falls back to the field's current value, so the flag keeps its declared
        // default.
        substitute.isSameStation = substitute.getIntent().getBooleanExtra("issamestation", substitute.isSameStation);
        substitute.stationDetailInfo = substitute.getIntent().getParcelableExtra("stationdetail_info");
    }
}
