/*
 * Requests an identity code through the barcode plugin. The code comes from
 * IdentityCodeRequestCode.parse of the reply's resultCode. The payload is the nested "barcode"
 * bundle, converted to a JSON string.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.code.IdentityCodeRequestCode;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.proxy.util.BundleUtils;

import org.json.JSONObject;

/**
 * <一句话功能简述>请求展示码动作实现此接口<p>
 *
 */
public class IdentityCodeRequestAction implements CodeAction<IdentityCodeRequestCode> {

    @Override
    public OperationResult<IdentityCodeRequestCode> doAction(JSONObject params) {
        OperationResult<IdentityCodeRequestCode> result = new OperationResult<>(IdentityCodeRequestCode.FAILED, getActionName());
        try {
            // A null reply or a failing conversion throws an Exception, which is caught below as
            // FAILED. Errors are not caught.
            Bundle requestResult = (Bundle) ServiceExecutor.startServiceForResult(
                "BARCODE_PLUGIN_REQUEST_IDENTITY_CODE", params);
            String resultCode = requestResult.getString("resultCode");
            Bundle barcodeResult = requestResult.getBundle("barcode");
            result.setCode(IdentityCodeRequestCode.parse(resultCode));
            // The code is set before this conversion runs; if the conversion throws, the catch
            // overwrites that code with FAILED.
            result.setResult(BundleUtils.toJSONString(barcodeResult));
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException("otp", "RefreshCodeEx", e);
            result.setCode(IdentityCodeRequestCode.FAILED);
        }
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.REQUEST_IDCODE.getActionName();
    }

}
