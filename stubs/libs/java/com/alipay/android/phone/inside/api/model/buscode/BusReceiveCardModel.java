// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

public class BusReceiveCardModel extends BaseOpenAuthModel<BusReceiveCardCode> {
    private String cardType;
    private int minVersionCode;

    @Override
    public IBizOperation<BusReceiveCardCode> getOperaion() {
        return new IBizOperation<BusReceiveCardCode>() {
            @Override
            public BusReceiveCardCode parseResultCode(String resultStatus, String resultContent) {
                return BusReceiveCardCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_RECEIVE_CARD;
            }
        };
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }
}
