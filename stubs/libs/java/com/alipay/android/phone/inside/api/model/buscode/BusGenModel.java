// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;

public class BusGenModel extends BaseOpenAuthModel<BusGenCode> {
    private String cardType;
    private String cardNo;

    @Override
    public IBizOperation<BusGenCode> getOperaion() {
        return new IBizOperation<BusGenCode>() {
            @Override
            public BusGenCode parseResultCode(String resultStatus, String resultContent) {
                return BusGenCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_GEN_CODE;
            }
        };
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
