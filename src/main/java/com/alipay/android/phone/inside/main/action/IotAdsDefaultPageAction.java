/*
 * Loads the default IoT ads pay-result page through a plugin service call. The result is SUCCESS
 * only when the reply's code is exactly "SUCCESS"; the reply's value is returned as the result.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsDefaultPageCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class IotAdsDefaultPageAction implements SdkAction {



	@Override
	public OperationResult doAction(JSONObject actionParams) {
		// Starts as FAIL; only a "SUCCESS" code changes it.
		OperationResult<IotAdsDefaultPageCode> operationResult = new OperationResult<IotAdsDefaultPageCode>(IotAdsDefaultPageCode.FAIL, getActionName());

		Bundle params = null;
		try {
			params = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_PAY_RESULT_DFAULT", actionParams);
			// A null reply leaves the code as FAIL and no result set.
			if (params != null) {
				String code = params.getString("code");
				if ("SUCCESS".equals(code)) {
					operationResult.setCode(IotAdsDefaultPageCode.SUCCESS);
				}
				// The value is copied even when the code is not SUCCESS, so a failed reply can
				// still carry a payload.
				operationResult.setResult(params.getString("value"));
			}
		} catch (Throwable e) {
			// Errors are logged only; the result keeps whatever was set before the throw.
			LoggerFactory.getExceptionLogger().addException("iotads", "defaultPageEx", e);
		}
		return operationResult;
	}

	@Override
	public String getActionName() {
		return ActionEnum.IOT_ADS_RESULT_PAGE_DEFAULT.getActionName();
	}
}
