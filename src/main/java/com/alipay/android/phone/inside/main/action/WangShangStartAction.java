/*
 * Starts "GENERAL_H5BIZ_PLUGIN_START" with the caller's parameters and converts the reply's string
 * "code" into a WangShangOperationCode, returning its "result" string unchanged.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.wangshang.WangShangOperationCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class WangShangStartAction implements SdkAction {
	@Override
	public OperationResult doAction(
			JSONObject actionParam) {
		OperationResult<WangShangOperationCode> result = new OperationResult<WangShangOperationCode>(
				WangShangOperationCode.FAILED, getActionName());

		try {
			Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult(
					"GENERAL_H5BIZ_PLUGIN_START",
					actionParam);
			String code = bundle.getString("code");
			String returnResult = bundle.getString("result");

			// "SUCCESS" and "PARAMS_ERROR" are the only recognized codes; anything else, including
			// a missing code, gives FAILED.
			if (TextUtils.equals(code, "SUCCESS")) {
				result.setCode(WangShangOperationCode.SUCCESS);
			} else if (TextUtils.equals(code, "PARAMS_ERROR")) {
				result.setCode(WangShangOperationCode.PARAMS_ILLEGAL);
			} else {
				result.setCode(WangShangOperationCode.FAILED);
			}

			// Attached for every reply status, and may be null.
			result.setResult(returnResult);

		} catch (Throwable error) {
			result.setCode(WangShangOperationCode.FAILED);
			LoggerFactory.getExceptionLogger().addException("main", "WangShangStartActionEx", error);
		}

		return result;
	}

	@Override
	public String getActionName() {
		return ActionEnum.WANG_SHANG_START_ACTION.getActionName();
	}
}
