/*
 * Calls TRANSFER_INIT_SERVICE synchronously with the caller's url. It copies a fixed set of device
 * and session fields from the returned bundle into a JSON string on the OperationResult, which
 * reaches the caller with a TransferInitInfoCode.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.TransferInitInfoCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferInitInfoAction implements SdkAction {
    private static final String TAG = "TransferInitInfoAction";
    @Override
    public OperationResult doAction(JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferInitInfoAction do actiion");
        // The caller sees this FAILED code only if something in the try block below throws.
        final OperationResult operationResult = new OperationResult(TransferInitInfoCode.FAILED, this.getActionName());

        final Bundle in = new Bundle();
        // params must be non-null here, because this line sits outside the try; a missing url is
        // sent as an empty string.
        in.putString("url", params.optString("url"));

        try {
            // The call blocks this thread until the service returns its bundle; if the service
            // returns another type, the cast throws and control goes to the catch below.
            Bundle out = (Bundle) ServiceExecutor
                    .startServiceForResult("TRANSFER_INIT_SERVICE", in);
            JSONObject jsonObject = new JSONObject();
            // With a null bundle no fields are copied and the payload is "{}"; missing keys are
            // dropped because JSONObject.put removes a key given null.
            if(out!=null){
                try{
                    jsonObject.put("uuid",out.getString("uuid"));
                    jsonObject.put("ssoScene",out.getString("ssoScene"));
                    jsonObject.put("productId",out.getString("productId"));
                    jsonObject.put("productVersion",out.getString("productVersion"));
                    jsonObject.put("imei",out.getString("imei"));
                    jsonObject.put("utdid",out.getString("utdid"));
                    jsonObject.put("wifiNodeName",out.getString("wifiNodeName"));
                    jsonObject.put("wirelessMac",out.getString("wirelessMac"));
                    jsonObject.put("osVersion",out.getString("osVersion"));
                    jsonObject.put("machineType",out.getString("machineType"));
                    jsonObject.put("screenResolution",out.getString("screenResolution"));
                    jsonObject.put("cpuInfo",out.getString("cpuInfo"));
                    jsonObject.put("memoryInfo",out.getString("memoryInfo"));
                    jsonObject.put("ipOutside",out.getString("ipOutside"));
                    jsonObject.put("osType",out.getString("osType"));
                    jsonObject.put("isWiFi",out.getString("isWiFi"));
                    jsonObject.put("sdkVersion",out.getString("sdkVersion"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            operationResult.setResult(jsonObject.toString());
            // SUCCESS is set whenever startServiceForResult returns without throwing, whether or
            // not a bundle came back.
            operationResult.setCode(TransferInitInfoCode.SUCCESS);

        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferInitInfoAction Throwable e:", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRANSFER_INIT_INFO_STATUS.getActionName();
    }
}
