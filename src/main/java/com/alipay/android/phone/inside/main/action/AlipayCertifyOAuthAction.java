/*
 * Runs the certify open-auth service and blocks the calling thread until the service calls back,
 * then returns an OperationResult whose code gives the outcome. Each call makes its own lock and a
 * one-element done flag: the callback sets the flag and notifies, and doAction waits in a loop on
 * the same lock. The result starts as FAILED, so any path that sets no code, including a throw
 * from startService, returns FAILED.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.accountopenauth.ACertifyOAuthCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

/**
 * @Subject: 支付宝认证开放授权
 */
public class AlipayCertifyOAuthAction implements SdkAction {

    private static final String TAG = "OAuth_AlipayCertifyOAuthAction";

    public AlipayCertifyOAuthAction() {
    }

    @Override
    public OperationResult doAction(JSONObject param) {
        // Local to each call, so concurrent doAction calls never wake each other.
        final Object CERTIFY_OAUTH_LOCK = new Object();
        // A one-element array lets the anonymous callback write the flag, because captured locals
        // must be effectively final.
        final boolean[] certifyOAuthDone = {false};
        LoggerFactory.getTraceLogger().print(TAG, "AlipayCertifyOAuthAction::startAction");

        final OperationResult operationResult = new OperationResult<>(ACertifyOAuthCode.FAILED,
                getActionName());
        try {
            ServiceExecutor.startService("CERTIFY_OPEN_AUTH_SERVICE", param, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onException(Throwable exception) {
                    operationResult.setCode(ACertifyOAuthCode.FAILED);
                    // The flag is set before notifying, so a waiter that wakes, or one that has
                    // not started waiting yet, sees completion and does not block.
                    certifyOAuthDone[0] = true;
                    notifyFastAuthComplete(CERTIFY_OAUTH_LOCK);
                }

                @Override
                public void onComplted(Bundle bundle) {
                    if (bundle != null) {
                        String resultCode = bundle.getString("resultCode");
                        // Example: resultCode AUTH_TIMEOUT maps to INTERRUPTED, and an unknown or
                        // missing code falls through to FAILED.
                        if (TextUtils.equals("AUTH_COMPLETE", resultCode)) {
                            operationResult.setCode(ACertifyOAuthCode.COMPLETE);
                        } else if (TextUtils.equals("AUTH_TIMEOUT", resultCode)) {
                            operationResult.setCode(ACertifyOAuthCode.INTERRUPTED);
                        } else if (TextUtils.equals("AUTH_FAILED_UNINSTALL", resultCode)) {
                            operationResult.setCode(ACertifyOAuthCode.ALIPAY_UNINSTALL);
                        } else if (TextUtils.equals("AUTH_CANCELLED", resultCode)) {
                            operationResult.setCode(ACertifyOAuthCode.CANCELLED);
                        } else if (TextUtils.equals("AUTH_FAILED_ST_INVALID", resultCode)) {
                            operationResult.setCode(ACertifyOAuthCode.ST_INVALID_FAILED);
                        } else {
                            operationResult.setCode(ACertifyOAuthCode.FAILED);
                        }
                    } else {
                        operationResult.setCode(ACertifyOAuthCode.FAILED);
                    }
                    certifyOAuthDone[0] = true;
                    notifyFastAuthComplete(CERTIFY_OAUTH_LOCK);
                }
            });

            synchronized (CERTIFY_OAUTH_LOCK) {
                try {
                    // Looping on the flag covers a callback that finished before this block was
                    // entered and also spurious wakeups.
                    while (!certifyOAuthDone[0]) {
                        CERTIFY_OAUTH_LOCK.wait();
                    }
                } catch (Throwable e) {
                    operationResult.setCode(ACertifyOAuthCode.FAILED);
                    LoggerFactory.getExceptionLogger().addException("AlipayCertifyOAuthAction",
                            "OAuthWaitEx", e);
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getExceptionLogger().addException("AlipayCertifyOAuthAction", "doAction", e);
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }
        return operationResult;
    }

    /**
     * Takes the monitor before notifyAll, as Object requires, and wakes the thread waiting in
     * doAction.
     */
    private void notifyFastAuthComplete(final Object loginLock) {
        synchronized (loginLock) {
            loginLock.notifyAll();
        }
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_CERTIFY_OAUTH.getActionName();
    }
}
