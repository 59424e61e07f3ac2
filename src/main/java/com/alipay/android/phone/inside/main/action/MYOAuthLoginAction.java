/*
 * Runs an OAuth login through the "MY_OAUTH_LOGIN_SERVICE" service and blocks the caller until
 * that service reports back. doAction first builds a request bundle from the current tiny-app
 * info, the product id and, through a second blocking service call, the stored auth token and user
 * id. It then starts the login service and waits on a boolean[] flag that notifyComplete sets from
 * the callback. The result starts as FAILED and becomes SUCCESS, carrying the auth code, only when
 * the service returns a bundle whose resultCode is RESULT_SUCCESS.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.container.DataProviderManager;
import com.alipay.android.phone.inside.api.container.ITinyAppInfoProvider;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.myoauthlogin.MYOAuthLoginCode;
import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class MYOAuthLoginAction implements SdkAction {

    private static final String TAG = "MYOAuthLoginAction";

    private static final String SESSION_TYPE = "SESSION_TYPE";

    private static final String APPID = "appId";

    private static final String PRODUCTID = "productId";

    private static final String ACCESSSTOKEN = "accessToken";

    private static final String UID = "uid";

    private static final String NEED_REFRESH_TOKEN = "needRefreshToken";

    /**
     * Five minutes, 5 * 60 * 1000 = 300000 ms, the longest getMcAuthInfo waits for the auth-info
     * service.
     */
    private static final long GET_AUTHINFO_TIMEOUT = 5 * 60 * 1000L;

    public static final String RESULT_SUCCESS = "RESULT_SUCCESS";

    public static final String RESULT_FAILED = "RESULT_FAILED";

    public static final String RESULT_CODE = "resultCode";

    public static final String AUTH_CODE = "authCode";

    @Override
    public OperationResult doAction(JSONObject param) {
        // One-slot flag shared with the service callback that also serves as the monitor;
        // notifyComplete sets slot 0 before notifying, so the loop below can tell a real
        // completion from a spurious wakeup.
        final boolean[] lock = new boolean[1];

        final Bundle bundle = buildParams(param);

        // Defaults to FAILED, so any path that never sets a code, such as the callback's
        // onException or an exception caught below, returns a failure.
        final OperationResult<MYOAuthLoginCode> operationResult = new OperationResult<MYOAuthLoginCode>(
            MYOAuthLoginCode.FAILED, getActionName());

        LoggerFactory.getTraceLogger().debug(TAG, "doAction param keys:" + bundle.keySet());

        try {
            doMYOAuthLogin(operationResult, bundle, lock);

            // Unlike getMcAuthInfo, this wait has no time limit and leaves the loop only once a
            // callback has set the flag; if the callback already ran inside startService, the loop
            // is skipped.
            synchronized (lock) {
                while (!lock[0]) {
                    lock.wait();
                }
            }
        } catch (Throwable e) {
            // An interrupted wait or a failure while starting the service lands here, and the
            // result is returned with whatever code it holds at that moment.
            LoggerFactory.getExceptionLogger().addException(TAG, "doAction error", e.toString());
        }

        return operationResult;
    }

    private void doMYOAuthLogin(final OperationResult<MYOAuthLoginCode> operationResult,
                                Bundle param, final Object lock) {

        ServiceExecutor.startService("MY_OAUTH_LOGIN_SERVICE",
            param, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onComplted(Bundle bundle) {
                    LoggerFactory.getTraceLogger().debug(TAG, "doMYOAuthLogin result:" + bundle);

                    // A null bundle and any resultCode other than RESULT_SUCCESS are treated alike
                    // as FAILED; every branch releases the waiting caller.
                    if (bundle != null) {
                        if (TextUtils.equals(bundle.getString(RESULT_CODE), RESULT_SUCCESS)) {
                            operationResult.setCode(MYOAuthLoginCode.SUCCESS);
                            operationResult.setResult(bundle.getString(AUTH_CODE));
                            notifyComplete(lock);
                        } else {
                            operationResult.setCode(MYOAuthLoginCode.FAILED);
                            notifyComplete(lock);
                        }

                    } else {
                        operationResult.setCode(MYOAuthLoginCode.FAILED);
                        notifyComplete(lock);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    LoggerFactory.getExceptionLogger().addException(TAG, "callback exception:",
                        throwable.toString());
                    // The code is left as it stands, FAILED by default, so an exception from the
                    // service yields a failed result.
                    notifyComplete(lock);
                }
            });
    }

    @Override
    public String getActionName() {
        return ActionEnum.MY_OAUTH_LOGIN.getActionName();
    }

    /**
     * getAccessToken blocks for up to five minutes on a service call, so building the request can
     * take that long before the login service is started.
     */
    private Bundle buildParams(JSONObject param) {

        Bundle params = new Bundle();

        params.putString(APPID, getAppid());
        params.putString(PRODUCTID, getProductId());
        params.putString(SESSION_TYPE, getSessionType());
        getAccessToken(params);

        return params;
    }

    private String getAppid() {
        String appId = null;
        ITinyAppInfoProvider tinyAppInfoProvider = DataProviderManager.getInstance()
            .getTinyAppInfoProvider();
        // Without a registered tiny-app provider, appId stays null and is still put into the
        // request.
        if (tinyAppInfoProvider != null) {
            Bundle currentTinyAppInfo = tinyAppInfoProvider.getCurrentTinyAppInfo();
            appId = currentTinyAppInfo.getString(APPID);
        }

        return appId;
    }

    private String getSessionType() {
        String sessionType = null;
        ITinyAppInfoProvider tinyAppInfoProvider = DataProviderManager.getInstance()
            .getTinyAppInfoProvider();

        if (tinyAppInfoProvider != null) {
            Bundle currentTinyAppInfo = tinyAppInfoProvider.getCurrentTinyAppInfo();
            sessionType = currentTinyAppInfo.getString(SESSION_TYPE);
        }
        return sessionType;
    }

    private String getProductId() {
        return AppInfo.getInstance().getProductID();
    }

    /**
     * On any failure, including the TimeoutException from getMcAuthInfo, the token and uid keys
     * are not added and the login request goes out without them; buildParams does not use the
     * returned token.
     */
    private String getAccessToken(Bundle params) {
        String accessToken = null;
        try {
            Bundle mcAuthInfo = getMcAuthInfo();
            accessToken = mcAuthInfo.getString("authToken");
            params.putString(ACCESSSTOKEN, mcAuthInfo.getString("authToken"));
            params.putString(UID, mcAuthInfo.getString("alipayUserId"));

        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getAccessToken Error:", t);
        }
        return accessToken;
    }

    private Bundle getMcAuthInfo() throws Exception {
        final boolean[] SERVICE_LOCK = new boolean[1];
        final Bundle serviceResult = new Bundle();
        Bundle param = new Bundle();
        // Asks for the stored token as it is, without a refresh.
        param.putString(NEED_REFRESH_TOKEN, "NO");
        ServiceExecutor.startService("OBTAIN_MC_AUTHINFO_SERVICE",
            param, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onException(Throwable e) {
                    LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", e);
                    notifyComplete(SERVICE_LOCK);
                }

                @Override
                public void onComplted(final Bundle result) {
                    LoggerFactory.getTraceLogger().print("openauth", "get McAuthInfo result keys：" + (result == null ? null : result.keySet()));
                    // Copies into a bundle created before the call, because the anonymous callback
                    // can only reach effectively final locals.
                    serviceResult.putAll(result);
                    notifyComplete(SERVICE_LOCK);
                }
            });
        long startTime = System.currentTimeMillis();
        synchronized (SERVICE_LOCK) {
            try {
                // Skips waiting if the callback already completed synchronously inside
                // startService; a single timed wait is used, so a spurious wakeup also ends it
                // early.
                if (!SERVICE_LOCK[0]) {
                    SERVICE_LOCK.wait(GET_AUTHINFO_TIMEOUT);
                }
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("openauth", "McAuthInfo", e);
            }
        }
        // Timeout is judged from elapsed time, not from the flag: anything over 299000 ms (300000
        // minus a 1000 ms margin) counts as timed out, even if the callback arrived just then; a
        // shorter return, for example after an interrupt, passes through with whatever
        // serviceResult holds.
        if (System.currentTimeMillis() - startTime > GET_AUTHINFO_TIMEOUT - 1000) {
            throw new TimeoutException();
        }
        return serviceResult;
    }

    /**
     * Both callers in this class pass a boolean[], so slot 0 is set under the same monitor the
     * waiter holds, and the waiter sees the flag after it wakes.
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
