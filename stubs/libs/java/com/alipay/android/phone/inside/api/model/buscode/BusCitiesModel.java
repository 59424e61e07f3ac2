// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCitiesCode;

public class BusCitiesModel extends BaseOpenAuthModel<BusCitiesCode> {

    @Override
    public IBizOperation<BusCitiesCode> getOperaion() {
        return new IBizOperation<BusCitiesCode>() {
            @Override
            public BusCitiesCode parseResultCode(String resultStatus, String resultContent) {
                return BusCitiesCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_CITIES;
            }
        };
    }
}
