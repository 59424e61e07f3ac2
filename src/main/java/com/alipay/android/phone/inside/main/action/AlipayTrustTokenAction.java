/*
 * Requests an Alipay trust token from ALIPAY_TRUST_TOKEN_SERVICE, sending the current tiny app's
 * app id and the caller's site. doAction blocks the calling thread until the service callback
 * reports back. It returns an OperationResult that starts as FAILED and becomes SUCCESS, carrying
 * the token as JSON, only when the reply's resultCode is RESULT_SUCCESS. The caller and the
 * callback share a one-element boolean array: it is both the monitor and the completion flag, and
 * notifyComplete sets it. The other helpers call two more services with a five-minute timed wait
 * and throw TimeoutException when the wait used nearly the whole period.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.container.DataProviderManager;
import com.alipay.android.phone.inside.api.container.ITinyAppInfoProvider;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.alipaytrusttoken.AlipayTrustTokenCode;
import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.main.action.utils.CommonUtil;

import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class AlipayTrustTokenAction implements SdkAction {
    private static final String TAG = "AlipayTrustTokenAction";

    private static final String PRODUCTID = "productId";
    private static final String APPID = "appId";
    private static final String SITE = "site";
    private static final String SESSION_TYPE = "SESSION_TYPE";
    private static final String ACCESSSTOKEN = "accessToken";
    private static final String UID = "uid";
    private static final String NEED_REFRESH_TOKEN = "needRefreshToken";
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000. The timed waits are bounded by this,
     * and their check subtracts 1000, so any wait longer than 299000 ms is treated as a timeout.
     */
    private static final long GET_AUTHINFO_TIMEOUT = 5 * 60 * 1000L;
    public static final String ALIPAY_TRUST_TOKEN = "alipayTrustToken";
    /**
     * Key read from every service reply bundle and compared against RESULT_SUCCESS.
     */
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_SUCCESS = "RESULT_SUCCESS";
    public static final String RESULT_NEED_AUTH = "RESULT_NEED_AUTH";
    public static final String RESULT_FAILED = "RESULT_FAILED";

    @Override
    public OperationResult doAction(JSONObject actionParams) {
        LoggerFactory.getTraceLogger().print(TAG, "AlipayTrustTokenAction::startAction");
        // The flag lets the wait loop tell a real completion from a spurious wakeup. It also
        // covers a callback that finishes before this thread reaches wait().
        final boolean[] ALIPAY_TRUST_TOKEN_LOCK = new boolean[1];
        // Starts as FAILED, so any path that never sets a code still reports failure.
        final OperationResult<AlipayTrustTokenCode> operationResult = new OperationResult<>(AlipayTrustTokenCode.FAILED, getActionName());
        final Bundle trustTokenParams = buildReqParams(actionParams, getAppId());
        try {
            // The service starts before this thread takes the monitor. If the callback completes
            // first, the flag is already true and the loop below never waits.
            createAlipayTrustToken(ALIPAY_TRUST_TOKEN_LOCK, operationResult, trustTokenParams);
            synchronized (ALIPAY_TRUST_TOKEN_LOCK) {
                try {
                    // There is no timeout here: the thread stays until one of the callbacks calls
                    // notifyComplete.
                    while (!ALIPAY_TRUST_TOKEN_LOCK[0]) {
                        ALIPAY_TRUST_TOKEN_LOCK.wait();
                    }
                } catch (Throwable e) {
                    // An interrupt or other error while waiting forces the code to FAILED.
                    operationResult.setCode(AlipayTrustTokenCode.FAILED);
                    LoggerFactory.getExceptionLogger().addException("openauth", "AFastOAuthWaitEx", e);
                }
            }
        } catch (final Throwable e) {
            // Errors thrown while starting the service land here, and the result keeps the code it
            // already holds, FAILED by default.
            LoggerFactory.getExceptionLogger().addException("fastoauth", "doAction", e);
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }

        return operationResult;
    }

    /**
     * Every callback branch sets the code, and the token on success, before calling
     * notifyComplete. Because notifyComplete synchronizes on the same array, these writes are
     * visible to doAction once it wakes and takes the monitor back.
     */
    private void createAlipayTrustToken(final Object ALIPAY_TRUST_TOKEN_LOCK, final OperationResult<AlipayTrustTokenCode> operationResult, Bundle trustTokenParams) {
        ServiceExecutor.startService("ALIPAY_TRUST_TOKEN_SERVICE", trustTokenParams, new IInsideServiceCallback<Bundle>() {
            @Override
            public void onException(Throwable throwable) {
                operationResult.setCode(AlipayTrustTokenCode.FAILED);
                notifyComplete(ALIPAY_TRUST_TOKEN_LOCK);
            }

            @Override
            public void onComplted(Bundle bundle) {
                // A null bundle, a resultCode other than RESULT_SUCCESS, or onException all end as
                // FAILED with no result payload.
                if (bundle != null) {
                    String resultCode = bundle.getString(RESULT_CODE);
                    if (TextUtils.equals(RESULT_SUCCESS, resultCode)) {
                        operationResult.setCode(AlipayTrustTokenCode.SUCCESS);
                        Bundle result = new Bundle();
                        // Only the token is copied into a fresh bundle, so no other key of the
                        // reply reaches the caller. CommonUtil.bundleJson turns that bundle into
                        // the result string.
                        result.putString(ALIPAY_TRUST_TOKEN, bundle.getString(ALIPAY_TRUST_TOKEN));
                        operationResult.setResult(CommonUtil.bundleJson(result));
                        notifyComplete(ALIPAY_TRUST_TOKEN_LOCK);
                    } else {
                        operationResult.setCode(AlipayTrustTokenCode.FAILED);
                        notifyComplete(ALIPAY_TRUST_TOKEN_LOCK);
                    }
                } else {
                    operationResult.setCode(AlipayTrustTokenCode.FAILED);
                    notifyComplete(ALIPAY_TRUST_TOKEN_LOCK);
                }
            }
        });
    }

    private String getProductId() {
        return AppInfo.getInstance().getProductID();
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRUST_TOKEN.getActionName();
    }

    /**
     * Returns null when no tiny app info provider is registered; otherwise it reads APPID from the
     * current tiny app info.
     */
    private String getAppid() {
        String curAppid = null;
        ITinyAppInfoProvider tinyAppInfoProvider = DataProviderManager.getInstance().getTinyAppInfoProvider();
        if (tinyAppInfoProvider != null) {
            Bundle tinyAppInfo = tinyAppInfoProvider.getCurrentTinyAppInfo();
            curAppid = tinyAppInfo.getString(APPID);
        }
        return curAppid;
    }

    /**
     * Same lookup as getAppid, but reads SESSION_TYPE; null when no provider is registered.
     */
    private String getSessionType() {
        String sessionType = null;

        ITinyAppInfoProvider tinyAppInfoProvider = DataProviderManager.getInstance().getTinyAppInfoProvider();
        if (tinyAppInfoProvider != null) {
            Bundle tinyAppInfo = tinyAppInfoProvider.getCurrentTinyAppInfo();
            sessionType = tinyAppInfo.getString(SESSION_TYPE);
        }
        return sessionType;
    }

    /**
     * Used by doAction to fill the APPID entry of the request.
     */
    private String getAppId() {
        String appId = null;
        ITinyAppInfoProvider tinyAppInfoProvider = DataProviderManager.getInstance().getTinyAppInfoProvider();
        if (tinyAppInfoProvider != null) {
            Bundle tinyAppInfo = tinyAppInfoProvider.getCurrentTinyAppInfo();
            appId = tinyAppInfo.getString(APPID);
        }
        return appId;
    }

    /**
     * When actionParams is null the site is "unknown". Otherwise the site is read with optString,
     * which does not throw when the key is absent.
     */
    private Bundle buildReqParams(JSONObject actionParams, String appId) {
        Bundle params = new Bundle();
        String site = null;
        if (actionParams != null) {
            site = actionParams.optString(SITE);
        } else {
            site = "unknown";
        }
        params.putString(APPID, appId);
        params.putString(SITE, site);
        return params;
    }

    /**
     * Builds the request for MY_OAUTH_LOGIN_SERVICE: app id, product id and session type, then the
     * token entries that getAccessToken adds. actionParams is not read.
     */
    private Bundle buildParams(JSONObject actionParams) {
        Bundle params = new Bundle();
        params.putString(APPID, getAppid());
        params.putString(PRODUCTID, getProductId());
        params.putString(SESSION_TYPE, getSessionType());
        getAccessToken(params);
        return params;
    }

    /**
     * Any failure, including a TimeoutException from getMcAuthInfo, is swallowed. The params then
     * lack ACCESSSTOKEN and UID, and null is returned.
     */
    private String getAccessToken(Bundle params) {
        String accessToken = null;
        try {
            Bundle result = getMcAuthInfo();
            accessToken = result.getString("authToken");
            params.putString(ACCESSSTOKEN, result.getString("authToken"));
            params.putString(UID, "alipayUserId");
        } catch (Throwable throwable) {
        }

        return accessToken;
    }

    /**
     * Calls OBTAIN_MC_AUTHINFO_SERVICE with needRefreshToken set to "NO" and waits at most
     * GET_AUTHINFO_TIMEOUT.
     */
    private Bundle getMcAuthInfo() throws Exception {
        final Object SERVICE_LOCK = new Object();
        final Bundle serviceResult = new Bundle();

        final Bundle params = new Bundle();
        params.putString(NEED_REFRESH_TOKEN, "NO");
        ServiceExecutor.startService("OBTAIN_MC_AUTHINFO_SERVICE", params, new IInsideServiceCallback<Bundle>() {
            @Override
            public void onComplted(Bundle result) {
                LoggerFactory.getTraceLogger().print("openauth", "get McAuthInfo result：" + result);
                // The callback copies into the final bundle the method returns, since the
                // anonymous class cannot reassign a local.
                serviceResult.putAll(result);
                notifyComplete(SERVICE_LOCK);
            }

            @Override
            public void onException(Throwable throwable) {
                LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", throwable);
                // On a service exception, serviceResult stays empty and the caller receives an
                // empty bundle rather than an exception.
                notifyComplete(SERVICE_LOCK);
            }
        });
        long ts = System.currentTimeMillis();
        synchronized (SERVICE_LOCK) {
            try {
                SERVICE_LOCK.wait(GET_AUTHINFO_TIMEOUT);
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", e);
            }
        }
        // Elapsed time is measured around the wait. A reply after 2000 ms passes, since 2000 <=
        // 299000. With no reply, wait returns after about 300000 ms, which is above 299000, so
        // TimeoutException is thrown.
        if (System.currentTimeMillis() - ts > (GET_AUTHINFO_TIMEOUT - 1000)) {
            throw new TimeoutException();
        }
        return serviceResult;
    }

    /**
     * Same wait-and-timeout pattern as getMcAuthInfo, against MY_OAUTH_LOGIN_SERVICE, with a
     * request built by buildParams(null).
     */
    private Bundle getMYLoginAuthResult() throws Exception {
        final Object SERVICE_LOCK = new Object();
        final Bundle serviceResult = new Bundle();
        ServiceExecutor.startService("MY_OAUTH_LOGIN_SERVICE", buildParams(null), new IInsideServiceCallback<Bundle>() {
            @Override
            public void onComplted(Bundle result) {
                LoggerFactory.getTraceLogger().print("openauth", "get McAuthInfo result：" + result);
                serviceResult.putAll(result);
                notifyComplete(SERVICE_LOCK);
            }

            @Override
            public void onException(Throwable throwable) {
                LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", throwable);
                notifyComplete(SERVICE_LOCK);
            }
        });
        long ts = System.currentTimeMillis();
        synchronized (SERVICE_LOCK) {
            try {
                SERVICE_LOCK.wait(GET_AUTHINFO_TIMEOUT);
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", e);
            }
        }
        if (System.currentTimeMillis() - ts > (GET_AUTHINFO_TIMEOUT - 1000)) {
            throw new TimeoutException();
        }
        return serviceResult;
    }

    /**
     * True only when the reply's resultCode equals RESULT_SUCCESS; a timeout, a thrown error or an
     * empty reply gives false.
     */
    private boolean isMYLoginSuccess() {
        boolean myLoginSuc = false;
        try {
            Bundle fastOAuthResult = getMYLoginAuthResult();
            String resultCode = fastOAuthResult.getString(RESULT_CODE);
            if (TextUtils.equals(RESULT_SUCCESS, resultCode)) {
                myLoginSuc = true;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, "getMYLoginAuthResult error", e);
        }
        return myLoginSuc;
    }

    /**
     * Holding the lock's monitor is required for notifyAll and makes the flag write visible to the
     * waiter. Only boolean[] locks get the flag set; plain Object locks are only notified.
     */
    private void notifyComplete(Object lock) {
        synchronized (lock) {
            if (lock instanceof boolean[]) {
                ((boolean[]) lock)[0] = true;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "lock notify");
            lock.notifyAll();
        }
    }
}
