/*
 * Initializes the SDK by starting three services in order: the wallet app info report, the
 * extension service preload, and the dynamic config load. Each start is wrapped in its own
 * try/catch, so a failure is only logged and does not stop the later steps. The action always
 * returns SUCCESS.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.insideinit.InsideInitCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class InsideInitAction implements SdkAction {
	public static final String TAG = "InsideInitAction";

	@Override
	public OperationResult<InsideInitCode> doAction(JSONObject actionParams) {
		LoggerFactory.getTraceLogger().print(TAG, "InsideInitAction::startAction");

		// The code is never changed afterwards, so callers always see SUCCESS, whatever the
		// services do.
		OperationResult<InsideInitCode> operationResult = new OperationResult<>(InsideInitCode.SUCCESS, getActionName());

		try {
			// Started with null parameters; a throw is logged and initialization continues.
			ServiceExecutor.startService("COMMONBIZ_SERVICE_WALLETAPP_INFO_REPORT", null);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, "report wallet app info error:", e);
		}

		//预加载扩展服务
		preLoadExtService();

        //config拉取
        preLoadConfig();
		return operationResult;
	}

    /**
     * Errors from starting the config service are logged and not propagated.
     */
    private void preLoadConfig() {
        try{
            Bundle data = new Bundle();
            data.putString("configName", "MPLOGIN_X_NEEDLOGIN_RPC_LIST");
            ServiceExecutor.startService("CONFIG_PLUGIN_DYNAMI_CCONFIG_LOAD", null);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "preLoadConfig", e);
        }
    }

    @Override
    public String getActionName() {
        return ActionEnum.INSIDE_INIT.getActionName();
    }

    /**
     * Public, so it can also be called outside doAction; errors are logged and not thrown.
     */
    public void preLoadExtService() {
        try {
            ServiceExecutor.startService("ALI_OPEN_SERVICE_EXT_S", null);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "preLoadExtService", e);
        }
    }
}
