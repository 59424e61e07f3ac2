/*
 * Refreshes the displayed identity code through the barcode plugin. The plugin's resultCode is
 * mapped with IdentityCodeRefreshCode.parse; no result payload is set.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.code.IdentityCodeRefreshCode;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

/**
 * <一句话功能简述>刷新展示码<p>
 */
public class IdentityCodeRefreshAction implements CodeAction<IdentityCodeRefreshCode> {

    @Override
    public OperationResult<IdentityCodeRefreshCode> doAction(JSONObject params) {
        OperationResult<IdentityCodeRefreshCode> result = new OperationResult<>(IdentityCodeRefreshCode.FAILED, getActionName());
        try {
            // A null reply makes getString throw a NullPointerException, which is caught below as
            // FAILED. Only Exception is caught, so an Error propagates to the caller.
            Bundle refreshCode = (Bundle) ServiceExecutor.startServiceForResult(
                "BARCODE_PLUGIN_REFRESH_IDENTITY_CODE", params);
            String code = refreshCode.getString("resultCode");
            // How each resultCode string maps to a code, including unknown values, is left to
            // parse.
            result.setCode(IdentityCodeRefreshCode.parse(code));
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException("otp", "RefreshCodeEx", e);
            result.setCode(IdentityCodeRefreshCode.FAILED);
        }
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.REFRESH_IDCODE.getActionName();
    }
}
