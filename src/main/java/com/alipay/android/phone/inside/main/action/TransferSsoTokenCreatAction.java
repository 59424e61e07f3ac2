/*
 * Requests an SSO token from TRANSFER_SSOTOKEN_CREAT_SERVICE with four caller parameters and waits
 * on a private lock for the service's callback, for up to 300 seconds. The success callback writes
 * either the token data or a failure description into the shared OperationResult, marks a
 * one-element done flag and notifies the lock. doAction rechecks that flag in a deadline loop and
 * then returns whatever the callback left there. The code begins as FAILED, and only a numeric
 * service code of 1000 turns it into SUCCESS.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.SsoTokenCreatCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class TransferSsoTokenCreatAction implements SdkAction {
    private static final String TAG = "TransferSsoTokenCreatAction";

    /**
     * 300 * 1000 ms, that is 300 seconds, the total budget for the wait loop below.
     */
    private static final long GET_INFO_TIMEOUT = 300 * 1000;

    /**
     * notifyAll must be called while holding the lock's monitor; the callbacks set done before
     * calling this, so a woken waiter leaves its loop.
     */
    private void notifyComplete(Object lock) {
        synchronized (lock) {
            LoggerFactory.getTraceLogger().debug(TAG, "transfer login notify");
            lock.notifyAll();
        }
    }

    @Override
    public OperationResult doAction(JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferSsoTokenCreatAction do actiion");
        final Object lock = new Object();
        // One-element array so the anonymous callback can set a flag that doAction reads after
        // waking.
        final boolean[] done = new boolean[1];
        final OperationResult operationResult = new OperationResult(SsoTokenCreatCode.FAILED, this.getActionName());

        final Bundle in = new Bundle();
        // params must be non-null here; optString sends each absent key as an empty string.
        in.putString("url", params.optString("url"));
        in.putString("type",params.optString("type") );
        in.putString("phoneToken",params.optString("phoneToken") );
        in.putString("ext",params.optString("ext") );

        try {
            ServiceExecutor.startService("TRANSFER_SSOTOKEN_CREAT_SERVICE",
                    in, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onComplted(final Bundle out) {
                    LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferSsoTokenCreatAction complete");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Bundle.getInt returns 0 for a missing code, so a bundle without one
                        // takes the failure branch. Example: code 1000 sets SUCCESS and a payload
                        // with code "1000", schemeParams, tokenInvalidTime and isWifi.
                        if (out != null && 1000 == (out.getInt("code"))) {
                            LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferSsoTokenCreatAction complete success");
                            operationResult.setCode(SsoTokenCreatCode.SUCCESS);
                            // The code is stored as a string even though the service returns an
                            // int.
                            jsonObject.put("code",""+out.getInt("code"));
                            jsonObject.put("schemeParams",out.getString("schemeParams"));
                            // getLong gives 0 when tokenInvalidTime is absent, so in that case the
                            // key is present with 0 rather than dropped.
                            jsonObject.put("tokenInvalidTime",out.getLong("tokenInvalidTime"));
                            jsonObject.put("isWifi",out.getString("isWifi"));
                        } else {
                            // A non-null failure bundle is echoed back with its message and a
                            // block of device fields; keys missing from it are dropped because
                            // JSONObject.put removes a key given null.
                            if(out!=null){
                                jsonObject.put("code",""+out.getInt("code"));
                                jsonObject.put("msg",out.getString("msg"));
                                jsonObject.put("ssoScene",out.getString("ssoScene"));
                                jsonObject.put("phoneToken",out.getString("phoneToken"));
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
                                jsonObject.put("diskUsage",out.getString("diskUsage"));
                                jsonObject.put("batteryLevel",out.getString("batteryLevel"));
                                jsonObject.put("cpuCore",out.getString("cpuCore"));
                                jsonObject.put("cpuType",out.getString("cpuType"));
                                jsonObject.put("cpuBit",out.getString("cpuBit"));
                                jsonObject.put("systemBootupTime",out.getString("systemBootupTime"));
                                jsonObject.put("diskSize",out.getString("diskSize"));
                                jsonObject.put("memorySize",out.getString("memorySize"));
                                jsonObject.put("carrierType",out.getString("carrierType"));
                                jsonObject.put("netType",out.getString("netType"));
                                jsonObject.put("cpPkg",out.getString("cpPkg"));
                                jsonObject.put("deviceFeatureForAIDL",out.getString("deviceFeatureForAIDL"));
                            }else{
                                // A null bundle gets the local code 800001 and a fixed message
                                // instead of the echoed fields.
                                jsonObject.put("code","800001");
                                jsonObject.put("msg","数据返回为null");
                            }
                            LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferSsoTokenCreatAction failed");
                        }
                        operationResult.setResult(jsonObject.toString());
                    }catch (Exception e){
                        LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferSsoTokenCreatAction error:", e);
                    }
                    done[0] = true;
                    notifyComplete(lock);
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception from the service only releases the waiter; the result stays
                    // FAILED with no payload.
                    done[0] = true;
                    notifyComplete(lock);
                }
            });

            try {
                synchronized (lock) {
                    try {
                        // Returns once a callback has run or after 300 seconds, with FAILED if
                        // no callback arrived.
                        long deadline = System.currentTimeMillis() + GET_INFO_TIMEOUT;
                        long remaining = GET_INFO_TIMEOUT;
                        // Rechecking done and recomputing the time left after every wake-up means
                        // a wake-up without the callback resumes waiting only for what remains.
                        // Example: if the thread wakes at 100 seconds with done still false,
                        // remaining becomes about 200000 ms and the next wait uses that; once
                        // remaining reaches 0 or below, the loop ends.
                        while (!done[0] && remaining > 0) {
                            lock.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    } catch (Throwable throwable) {
                        // An interrupted or failed wait is only logged; doAction then returns
                        // whatever the result holds at that moment.
                        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferSsoTokenCreatAction wait error");
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferSsoTokenCreatAction wait Throwable e:", e);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferSsoTokenCreatAction Throwable e:", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRANSFER_SSOTOKEN_CREAT.getActionName();
    }
}
