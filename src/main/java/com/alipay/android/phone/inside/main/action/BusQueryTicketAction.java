/*
 * Validates the bus ticket query parameters, then calls the bus code plugin synchronously. It maps
 * the plugin's string code onto BusTicketQueryCode and passes the plugin's value through as the
 * result.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusTicketQueryCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.main.action.utils.AuthParamsChecker;

import org.json.JSONObject;

/**
 * @desc 巴士点码查票动作
 */
public class BusQueryTicketAction implements SdkAction {
	@Override
	public OperationResult doAction(JSONObject actionParams) {
		// Starts as SUCCESS, but after validation every path sets the code explicitly.
		OperationResult<BusTicketQueryCode> operationResult = new OperationResult<>(BusTicketQueryCode.SUCCESS, getActionName());

		//检查入参，如果入参合法，执行相应动作
		AuthParamsChecker checker = new AuthParamsChecker();
		// Invalid input returns the checker's result with PARAMS_ILLEGAL, and the plugin is never
		// called.
		if (checker.isInvalid(actionParams)) {
			return checker.buildOperationResult(operationResult, BusTicketQueryCode.PARAMS_ILLEGAL);
		} else {
			try {
				// A null reply makes getString throw; that throw is caught below and reported as
				// FAILED.
				Bundle params = (Bundle) ServiceExecutor.startServiceForResult("BUS_CODE_PLUGIN_QUERY_TICKET", actionParams);
				String code = params.getString("code");
				String value = params.getString("value");
				if (TextUtils.equals(code, "SUCCESS")) {
					operationResult.setCode(BusTicketQueryCode.SUCCESS);
				} else if (TextUtils.equals(code, "FAILED")) {
					operationResult.setCode(BusTicketQueryCode.FAILED);
				} else if (TextUtils.equals(code, "UNAUTH")) {
					operationResult.setCode(BusTicketQueryCode.UNAUTH);
				} else if (TextUtils.equals(code, "NOCARD")) {
					operationResult.setCode(BusTicketQueryCode.NOCARD);
				} else {
					// Any unrecognized or null code maps to FAILED.
					operationResult.setCode(BusTicketQueryCode.FAILED);
				}
				// The value is passed through whatever the code, so a NOCARD or UNAUTH reply still
				// carries its value.
				operationResult.setResult(value);
			} catch (Throwable e) {
				operationResult.setCode(BusTicketQueryCode.FAILED);
				LoggerFactory.getTraceLogger().print("inside", e);
			}
		}

		//返回结果
		return operationResult;
	}

	/**
	 * 获取用户触发的Action的名字
	 *
	 * @return Action名字
	 */
	@Override
	public String getActionName() {
		return ActionEnum.BUS_QUERY_TICKET_ACTION.getActionName();
	}
}
