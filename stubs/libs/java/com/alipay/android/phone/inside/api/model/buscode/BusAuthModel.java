// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;

public class BusAuthModel extends BaseOpenAuthModel<BusAuthCode> {
    private String authBizData;
    private String pushDeviceId;

    @Override
    public IBizOperation<BusAuthCode> getOperaion() {
        return new IBizOperation<BusAuthCode>() {
            @Override
            public BusAuthCode parseResultCode(String resultStatus, String resultContent) {
                return BusAuthCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_AUTH;
            }
        };
    }

    public String getAuthBizData() {
        return authBizData;
    }

    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public String getPushDeviceId() {
        return pushDeviceId;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }
}
