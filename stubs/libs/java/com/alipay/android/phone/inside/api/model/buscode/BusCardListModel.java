// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;

public class BusCardListModel extends BaseOpenAuthModel<BusCardListCode> {

    @Override
    public IBizOperation<BusCardListCode> getOperaion() {
        return new IBizOperation<BusCardListCode>() {
            @Override
            public BusCardListCode parseResultCode(String resultStatus, String resultContent) {
                return BusCardListCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_CARD_LIST;
            }
        };
    }
}
