/*
 * Asks the plugin service "IOT_ADS_PLUGIN_QUERY_MEMBER" for a membership status, passing the
 * caller's JSON through unchanged. The returned Bundle's "code" becomes IS_MEMBER, NOT_MEMBER or
 * UNKNOWN, and its "value" becomes the result string. Any throwable is logged and reported as
 * UNKNOWN.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsQueryMemberCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class IotAdsQueryMemberAction implements SdkAction {

    @Override
    public OperationResult doAction(JSONObject params) {
        // Starts as UNKNOWN, so a failure before any setCode still reports UNKNOWN.
        OperationResult<IotAdsQueryMemberCode> operationResult = new OperationResult<IotAdsQueryMemberCode>(
            IotAdsQueryMemberCode.UNKNOWN, getActionName());
        try {
            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_QUERY_MEMBER",
                params);
            // A null Bundle makes this read throw, and the catch below then reports UNKNOWN.
            String code = bundle.getString("code");
            // TextUtils.equals accepts a null code, so a missing key falls through to UNKNOWN.
            if (TextUtils.equals(code, "IS_MEMBER")) {
                operationResult.setCode(IotAdsQueryMemberCode.IS_MEMBER);
            } else if (TextUtils.equals(code, "NOT_MEMBER")) {
                operationResult.setCode(IotAdsQueryMemberCode.NOT_MEMBER);
            } else {
                operationResult.setCode(IotAdsQueryMemberCode.UNKNOWN);
            }
            // The value is copied whatever the code was, so an UNKNOWN result can still carry a
            // value.
            operationResult.setResult(bundle.getString("value"));
        } catch (Throwable throwable) {
            operationResult.setCode(IotAdsQueryMemberCode.UNKNOWN);
            LoggerFactory.getExceptionLogger().addException("iotads", "Action|QueryMemberEx", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.IOT_ADS_QUERY_MEMBER.getActionName();
    }
}
