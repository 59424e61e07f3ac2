/*
 * Runs a pre-check through the "MY_LOGIN_PRECHECK_SERVICE" service, passing appId and
 * loginSessionType taken from the JSON parameter, and returns its answer synchronously. doAction
 * starts the service, then waits on a private monitor until a callback sets the shared completed
 * flag and calls notifyAutoLoginComplete. The result is SUCCESS only when the service returns
 * resultCode "PRE_CHECK_SUCCESS"; a null bundle, any other code, an exception callback or an
 * interrupted wait all give FAILED.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.myoauthlogin.MYOAuthLoginPreCheckCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class MYOAuthLoginPreCheckAction implements SdkAction {

    private static final String TAG         = "MYOAuthLoginPreCheckAction";

    private static final String SUCCESS     = "PRE_CHECK_SUCCESS";

    @Override
    public OperationResult doAction(JSONObject param) {
        LoggerFactory.getTraceLogger().print(TAG, "AliAutoLoginAction::startAction");
        // Monitor for the wait below, paired with a separate flag because a plain Object cannot
        // carry the completion state.
        final Object PRECHECK_LOCK = new Object();
        final boolean[] completed = new boolean[1];
        final Bundle bundle = buildParam(param);
        // Starts as FAILED, so a failure to start the service, caught at the end, still returns a
        // failure.
        final OperationResult<MYOAuthLoginPreCheckCode> operationResult = new OperationResult<MYOAuthLoginPreCheckCode>(
            MYOAuthLoginPreCheckCode.FAILED, getActionName());

        try {
            ServiceExecutor.startService(
                "MY_LOGIN_PRECHECK_SERVICE", bundle,
                new IInsideServiceCallback<Bundle>() {
                    @Override
                    public void onComplted(Bundle bundle) {
                        if (bundle != null) {
                            if (TextUtils
                                .equals(SUCCESS, bundle.getString("resultCode"))) {
                                operationResult.setCode(MYOAuthLoginPreCheckCode.SUCCESS);
                            } else {
                                operationResult.setCode(MYOAuthLoginPreCheckCode.FAILED);
                            }
                        } else {
                            operationResult.setCode(MYOAuthLoginPreCheckCode.FAILED);
                        }
                        // Set before notifying, so the waiter's loop condition is already true
                        // when it wakes; if the service calls back synchronously, the loop below
                        // is never entered.
                        completed[0] = true;
                        notifyAutoLoginComplete(PRECHECK_LOCK);
                    }

                    @Override
                    public void onException(Throwable e) {
                        operationResult.setCode(MYOAuthLoginPreCheckCode.FAILED);
                        completed[0] = true;
                        notifyAutoLoginComplete(PRECHECK_LOCK);
                    }
                });
            synchronized (PRECHECK_LOCK) {
                try {
                    // The loop guards against spurious wakeups; with no timeout, the call blocks
                    // until a callback arrives or the thread is interrupted.
                    while (!completed[0]) {
                        PRECHECK_LOCK.wait();
                    }
                } catch (Throwable e) {
                    // Only an interruption or another failure while waiting reaches here, and the
                    // result is forced to FAILED even if a callback later succeeds.
                    operationResult.setCode(MYOAuthLoginPreCheckCode.FAILED);
                    LoggerFactory.getExceptionLogger().addException("MYOAuthLoginPreCheck",
                        "MYOAuthLoginPreCheckWaitEx", e);
                }
            }

        } catch (Throwable e) {
            LoggerFactory.getExceptionLogger().addException("MYOAuthLoginPreCheck",
                "doMYOAuthLoginPreCheck", e);
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.MY_OAUTH_LOGIN_SESSION_PRECHECK.getActionName();
    }

    private Bundle buildParam(JSONObject param) {
        Bundle bundle = new Bundle();

        // optString returns an empty string for absent keys, so missing values reach the service
        // as "" rather than null.
        bundle.putString("appId", param.optString("appId"));
        bundle.putString("loginSessionType",
            param.optString("loginSessionType"));

        return bundle;
    }

    /**
     * The monitor must be held to call notifyAll; without the synchronized block it throws
     * IllegalMonitorStateException.
     */
    private void notifyAutoLoginComplete(Object PRECHECK_LOCK) {
        synchronized (PRECHECK_LOCK) {
            PRECHECK_LOCK.notifyAll();
        }
    }

}
