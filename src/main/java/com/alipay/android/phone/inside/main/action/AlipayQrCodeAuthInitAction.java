/*
 * Asks the QR code auth service to set up a QR code and blocks until its callback arrives. On
 * success the returned OperationResult carries a JSON form of a bundle that holds only the
 * qrCodeId. A per-call lock and a one-element done flag connect the two threads: the callback sets
 * the flag and notifies, and doAction waits in a loop. The result defaults to FAILED, which stays
 * for a null bundle, any resultCode other than QRCODE_INIT_SUCCESS, a wait interrupt or a
 * startService failure.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.accountopenauth.QRCodeInitCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.main.action.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝扫二维码，初始化二维码
 */
public class AlipayQrCodeAuthInitAction implements SdkAction {

    private static final String TAG = "OAuth_AlipayQrCodeAuthInitAction";

    @Override
    public OperationResult doAction(JSONObject param) {
        final Object QRCODE_INIT_LOCK = new Object();
        final boolean[] initDone = new boolean[1];
        LoggerFactory.getTraceLogger().print(TAG, "AlipayQrCodeAuthInitAction::startAction");

        // The action key is set to ACTION_CODE_INIT in the caller's own JSON object, which is
        // changed in place; a null param skips this and is passed on as is.
        if (param != null) {
            try {
                param.put("action", "ACTION_CODE_INIT");
            } catch (JSONException e) {
                // A JSONException here is only printed, and the service is still started.
                e.printStackTrace();
            }
        }
        final OperationResult operationResult = new OperationResult<>(QRCodeInitCode.FAILED,
                getActionName());
        try {
            ServiceExecutor.startService("QR_CODE_AUTH_SERVICE", param, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onException(Throwable exception) {
                    operationResult.setCode(QRCodeInitCode.FAILED);
                    initDone[0] = true;
                    notifyFastAuthComplete(QRCODE_INIT_LOCK);
                }

                @Override
                public void onComplted(Bundle bundle) {
                    LoggerFactory.getTraceLogger().info(TAG, "AlipayQrCodeAuthInitAction complete: " + bundle);
                    if (bundle != null) {
                        String resultCode = bundle.getString("resultCode");
                        if (TextUtils.equals(resultCode, "QRCODE_INIT_SUCCESS")) {
                            // Copies only qrCodeId into a fresh bundle, so other keys the service
                            // returned stay out of the result.
                            Bundle result = new Bundle();
                            result.putString("qrCodeId", bundle.getString("qrCodeId"));
                            operationResult.setResult(CommonUtil.bundleJson(result));
                            operationResult.setCode(QRCodeInitCode.SUCCESS);
                        } else {
                            operationResult.setCode(QRCodeInitCode.FAILED);
                        }
                    } else {
                        operationResult.setCode(QRCodeInitCode.FAILED);
                    }
                    // The flag is set before notify, so a waiter checking the loop condition sees
                    // completion even if notifyAll ran before it began waiting.
                    initDone[0] = true;
                    notifyFastAuthComplete(QRCODE_INIT_LOCK);
                }
            });

            synchronized (QRCODE_INIT_LOCK) {
                try {
                    // The loop also ends at once if the callback already ran synchronously inside
                    // startService.
                    while (!initDone[0]) {
                        QRCODE_INIT_LOCK.wait();
                    }
                } catch (Throwable e) {
                    operationResult.setCode(QRCodeInitCode.FAILED);
                    LoggerFactory.getExceptionLogger().addException("qrCodeAuth", "QRCodeInitWaitEx", e);
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getExceptionLogger().addException("qrCodeAuth", "doAction", e);
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }
        return operationResult;
    }

    private void notifyFastAuthComplete(final Object loginLock) {
        synchronized (loginLock) {
            loginLock.notifyAll();
        }
    }

    @Override
    public String getActionName() {
        return ActionEnum.QRCODE_INIT_ACTION.getActionName();
    }
}
