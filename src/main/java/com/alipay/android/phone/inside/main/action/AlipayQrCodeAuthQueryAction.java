/*
 * Runs a blocking query of a QR-code authorization's status. It tags the request JSON with a check
 * action, hands it to the "QR_CODE_AUTH_SERVICE" service, and parks the calling thread on a lock
 * created for this call until the service callback answers. The callback writes into a shared
 * OperationResult and sets a one-element flag array before notifying. The waiting loop re-checks
 * that flag, so an answer that arrives before the wait starts is not lost. The result starts as
 * FAILED and only becomes SUCCESS when the service reports a successful query.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.accountopenauth.QRCodeQueryCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.main.action.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayQrCodeAuthQueryAction implements SdkAction {
    private static final String TAG = "OAuth_AlipayQrCodeAuthQueryAction";

    /**
     * Wakes the thread parked in doAction; notifyAll needs the lock's monitor held, hence the
     * synchronized block.
     */
    private void notifyFastAuthComplete(Object QRCODE_QUERY_LOCK) {
        synchronized (QRCODE_QUERY_LOCK) {
            QRCODE_QUERY_LOCK.notifyAll();
        }
    }

    @Override
    public OperationResult doAction(JSONObject jsonObject) {
        // Lock and flag are local to each call, so a caller waits only for its own callback; the
        // array lets the anonymous callback change the flag.
        final Object QRCODE_QUERY_LOCK = new Object();
        final boolean[] queryDone = new boolean[]{false};

        LoggerFactory.getTraceLogger().print(TAG, "AlipayQrCodeAuthQueryAction::startAction");
        try {
            if (jsonObject != null) {
                // Changes the caller's object in place; a null jsonObject is passed on to the
                // service unchanged.
                jsonObject.put("action", "ACTION_CODE_CHECK");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults to FAILED, so a null bundle, a thrown exception or any other resultCode all
        // return FAILED.
        final OperationResult<QRCodeQueryCode> operationResult = new OperationResult<QRCodeQueryCode>(QRCodeQueryCode.FAILED, getActionName());
        try {
            ServiceExecutor.startService("QR_CODE_AUTH_SERVICE", jsonObject, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onComplted(Bundle params) {
                    LoggerFactory.getTraceLogger().info(TAG, "AlipayQrCodeAuthQueryAction complete: " + params);
                    if (params != null) {
                        String resultCode = params.getString("resultCode");
                        // Example: resultCode "QRCODE_AUTH_QUERY_SUCCESS" with qrCodeStatus
                        // "CONFIRM" puts both qrCodeStatus and authCode into the result bundle;
                        // any other status puts only qrCodeStatus.
                        if (TextUtils.equals(resultCode, "QRCODE_AUTH_QUERY_SUCCESS")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("qrCodeStatus", params.getString("qrCodeStatus"));
                            if (TextUtils.equals("CONFIRM", params.getString("qrCodeStatus"))) {
                                bundle.putString("authCode", params.getString("authCode"));
                            }
                            operationResult.setResult(CommonUtil.bundleJson(bundle));
                            operationResult.setCode(QRCodeQueryCode.SUCCESS);
                        } else {
                            operationResult.setCode(QRCodeQueryCode.FAILED);
                        }
                    } else {
                        operationResult.setCode(QRCodeQueryCode.FAILED);
                    }

                    // Set before notifying, so the wait loop sees completion even if this runs
                    // before the caller reaches wait().
                    queryDone[0] = true;
                    notifyFastAuthComplete(QRCODE_QUERY_LOCK);
                }

                @Override
                public void onException(Throwable exception) {
                    operationResult.setCode(QRCodeQueryCode.FAILED);
                    queryDone[0] = true;
                    notifyFastAuthComplete(QRCODE_QUERY_LOCK);
                }
            });
            synchronized (QRCODE_QUERY_LOCK) {
                try {
                    // The loop covers wakeups that come without the flag set, and skips waiting
                    // entirely when the callback already finished.
                    while (!queryDone[0]) {
                        QRCODE_QUERY_LOCK.wait(); // 等待查询完成
                    }
                } catch (Throwable t) {
                    // An interrupted wait ends the call with FAILED, whatever the service later
                    // answers.
                    operationResult.setCode(QRCodeQueryCode.FAILED);
                    LoggerFactory.getExceptionLogger().addException("qrCodeAuth", "QRCodeQueryWaitEx", t);
                }
            }
        } catch (Throwable throwable) {
            // If startService itself throws, the code stays at its FAILED default unless a
            // callback has already run.
            LoggerFactory.getExceptionLogger().addException("qrCodeAuth", "doAction", throwable);
            LoggerFactory.getTraceLogger().warn(TAG, throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.QRCODE_QUERY_ACTION.getActionName();
    }
}
