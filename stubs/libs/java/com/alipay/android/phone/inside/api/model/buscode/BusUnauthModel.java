// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusUnauthCode;

public class BusUnauthModel extends BaseOpenAuthModel<BusUnauthCode> {

    @Override
    public IBizOperation<BusUnauthCode> getOperaion() {
        return new IBizOperation<BusUnauthCode>() {
            @Override
            public BusUnauthCode parseResultCode(String resultStatus, String resultContent) {
                return BusUnauthCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_UNAUTH;
            }
        };
    }
}
