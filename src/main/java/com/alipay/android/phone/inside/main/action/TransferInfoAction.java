/*
 * Fetches transfer-login information from TRANSFER_LOGIN_INFO_SERVICE, which answers through a
 * callback. doAction makes the call look synchronous by parking the calling thread on a private
 * lock until a callback fires or the timeout passes. The success callback copies the returned
 * bundle into a JSON string on the shared OperationResult and sets a one-element flag array before
 * notifying, and the waiting thread checks that flag under the same lock. The result starts as
 * FAILED with no payload, and only a "success" code from the service changes the code.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Build;
import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.TransferLoginInfoCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferInfoAction implements SdkAction {
    private static final String TAG = "TransferInfoAction";

    /**
     * 300 * 1000 milliseconds, the 300 seconds that doAction waits at most for a callback.
     */
    private static final long GET_INFO_TIMEOUT = 300 * 1000;

    /**
     * notifyAll needs the lock's monitor; both callbacks set completed before calling this, so a
     * woken waiter finds the flag set.
     */
    private void notifyComplete(Object lock) {
        synchronized (lock) {
            LoggerFactory.getTraceLogger().debug(TAG, "transfer login notify");
            lock.notifyAll();
        }
    }

    @Override
    public OperationResult doAction(JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferInfoAction do actiion");

        final Object lock = new Object();
        // One-element array so the anonymous callback can set a flag that doAction reads under the
        // lock.
        final boolean[] completed = new boolean[1];
        final OperationResult operationResult = new OperationResult(TransferLoginInfoCode.FAILED, this.getActionName());

        final Bundle in = new Bundle();
        if(params != null) {
            in.putString("url", params.optString("url"));
        }
        try {
            ServiceExecutor.startService("TRANSFER_LOGIN_INFO_SERVICE",
                    in, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onComplted(final Bundle out) {
                    LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferInfoAction complete");
                    JSONObject jsonObject = new JSONObject();
                    // Missing bundle keys come back as null, and JSONObject.put removes a key
                    // given null, so absent fields are left out; phoneNo is stored as phoneNumber,
                    // and brandType and sdkVersion are filled locally.
                    if (out != null) {
                        try {
                            jsonObject.put("code", out.getString("code"));
                            jsonObject.put("uuid", out.getString("uuid"));
                            jsonObject.put("phoneToken", out.getString("phoneToken"));
                            jsonObject.put("productId", out.getString("productId"));
                            jsonObject.put("machineType", out.getString("machineType"));
                            jsonObject.put("ipOutside", out.getString("ipOutside"));
                            jsonObject.put("ssoScene", out.getString("ssoScene"));
                            jsonObject.put("userLabel", out.getString("userLabel"));
                            jsonObject.put("phoneNumber", out.getString("phoneNo"));
                            jsonObject.put("brandType", Build.BRAND);
                            jsonObject.put("sdkVersion", "2.0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Example: code "success" sets SUCCESS and rewrites the JSON code to "1000";
                    // any other code keeps FAILED but still stores the payload, which is "{}" for
                    // a null bundle.
                    if (out != null && "success".equals(out.getString("code"))) {
                        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferInfoAction complete success");
                        operationResult.setCode(TransferLoginInfoCode.SUCCESS);
                        try {
                            jsonObject.put("code", "1000");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  TransferInfoAction failed");
                    }
                    operationResult.setResult(jsonObject.toString());
                    completed[0] = true;
                    notifyComplete(lock);
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception only releases the waiter, so the caller sees FAILED with no
                    // payload.
                    completed[0] = true;
                    notifyComplete(lock);
                }
            });

            try {
                synchronized (lock) {
                    try {
                        // Checking the flag under the lock covers a callback that finished before
                        // this point, which would otherwise leave this thread waiting the full 300
                        // seconds.
                        if (!completed[0]) {
                            lock.wait(GET_INFO_TIMEOUT);
                        }
                    } catch (Throwable throwable) {
                        LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferInfoAction wait error:", throwable);
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferInfoAction wait Throwable e:", e);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(TAG, "transfer login  TransferInfoAction Throwable e:", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRANSFER_LOGIN_INFO.getActionName();
    }
}
