/*
 * Requires the caller to supply both "platformBizContent" and "platformAuthSign". It then asks the
 * plugin service "BUS_CODE_PLUGIN_UNIFY_TRAFFIC_GEN" to generate, maps the reply's string "code"
 * to a status and passes its "value" through as the result.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class UnifyTrafficGenAction implements SdkAction {
	@Override
	public OperationResult<UnifyTrafficGenCode> doAction(JSONObject actionParam) {
		OperationResult<UnifyTrafficGenCode> result = new OperationResult<UnifyTrafficGenCode>(
				UnifyTrafficGenCode.FAILED, getActionName());

		// The full parameter object is written to the trace log before validation.
		LoggerFactory.getTraceLogger().info("unifyTraffic", actionParam.toString());
		
		String platformBizContentStr = actionParam.optString("platformBizContent");
		String platformAuthSignStr = actionParam.optString("platformAuthSign");

		// optString returns "" for a missing key, so an absent field also fails here and the
		// service is never called.
		if (TextUtils.isEmpty(platformBizContentStr) || TextUtils.isEmpty(platformAuthSignStr)) {
			result.setCode(UnifyTrafficGenCode.PARAMS_ILLEGAL);
			return result;
		}

		try {
			Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult(
					"BUS_CODE_PLUGIN_UNIFY_TRAFFIC_GEN",
					actionParam);
			String code = bundle.getString("code");
			String returnResult = bundle.getString("value");

			// Only the exact string "SUCCESS" yields SUCCESS; "FAILED", other text and a missing
			// code all give FAILED.
			if (TextUtils.equals(code, "SUCCESS")) {
				result.setCode(UnifyTrafficGenCode.SUCCESS);
			} else if (TextUtils.equals(code, "FAILED")) {
				result.setCode(UnifyTrafficGenCode.FAILED);
			} else {
				result.setCode(UnifyTrafficGenCode.FAILED);
			}

			// Attached whatever the status, and null when the reply has no "value".
			result.setResult(returnResult);

		} catch (Throwable error) {
			result.setCode(UnifyTrafficGenCode.FAILED);
			LoggerFactory.getTraceLogger().print("inside", error);
		}

		return result;
	}

	@Override
	public String getActionName() {
		return ActionEnum.UNIFY_TRAFFIC_GEN_ACTION.getActionName();
	}
}
