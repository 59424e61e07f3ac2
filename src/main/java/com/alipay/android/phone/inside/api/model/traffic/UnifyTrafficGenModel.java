/*
 * Request model for the unify traffic generation call. Callers fill in the platform auth signature
 * and the platform business content through the setters. The framework then asks getOperaion for
 * the action to run and for the parser that turns the returned content into a UnifyTrafficGenCode.
 */
package com.alipay.android.phone.inside.api.model.traffic;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;

/**
 * 通用开卡接口 的请求对象
 *
 */
public class UnifyTrafficGenModel extends BaseModel<UnifyTrafficGenCode> {

    //  平台签名
    private String platformAuthSign;
    //平台无感标识信息
    private String platformBizContent;

    @Override
    public IBizOperation<UnifyTrafficGenCode> getOperaion() {
        // Each call builds a fresh operation object that holds no state of its own.
        return new IBizOperation<UnifyTrafficGenCode>() {
            @Override
            public UnifyTrafficGenCode parseResultCode(String resultStatus, String resultContent) {
                // The code is built from resultContent alone; resultStatus is not read.
                return UnifyTrafficGenCode.parse(resultContent);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.UNIFY_TRAFFIC_GEN_ACTION;
            }
        };
    }

    public void setPlatformAuthSign(String platformAuthSign) {
        this.platformAuthSign = platformAuthSign;
    }

    public void setPlatformBizContent(String platformBizContent) {
        this.platformBizContent = platformBizContent;
    }

}
