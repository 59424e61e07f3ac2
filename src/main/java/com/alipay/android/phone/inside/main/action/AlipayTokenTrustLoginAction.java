/*
 * Runs a token-based trust login through the "ALIPAY_TOKEN_TRUST_LOGIN_SERVICE" service and blocks
 * the caller until it ends. Each calling thread registers its id as "wait" in a task map shared
 * through AlipayTokenTrustLoginHelper, then queues on the helper's global lock so that only one
 * thread logs in at a time. When a login ends, every registered thread is marked "thread_ok" or
 * "canceled". Threads waiting behind it then return that outcome without calling the service. A
 * login fetches a token from the provider, starts the service and waits on a lock made for that
 * attempt; a TOKEN_INVALID answer is retried up to three more times.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.alipaytokentrustlogin.AlipayTokenTrustLoginHelper;
import com.alipay.android.phone.inside.api.alipaytokentrustlogin.AlipayTokenTrustLoginProvideManager;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.alipaytokentrustlogin.AlipayTokenTrustLoginCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 支付宝token信任登录
 */
public class AlipayTokenTrustLoginAction implements SdkAction {

    private static final String TAG = "AlipayTokenTrustLoginAction";
    private static final String OPEN_AUTH_TOKEN = "openAuthToken";
    private static final String OPEN_AUTH_FROM = "openAuthFrom";

    private static final String ALIPAY_TRUST_LOGIN_COMMON_ENTER = "Enter_AlipayTokenTrustLogin_Common";
    private static final String ALIPAY_TRUST_LOGIN_COMMON_SUCCESS = "AlipayTokenTrustLogin_Common_Success";
    private static final String ALIPAY_TRUST_LOGIN_COMMON_FAILED = "AlipayTokenTrustLogin_Common_Failed";
    private static final String ALIPAY_TRUST_LOGIN_TOKEN_FAILED = "AlipayTokenTrustLogin_GetToken_Common_Failed";

    public static final String THREAD_WAIT = "wait";// 使用线程唤醒机制 登录线程先wait，之后只有在登录完成时才会被notify，没有其他唤醒方式
    public static final String THREAD_CANCELED = "canceled";// 登录取消
    /**
     * Written by setWaitingThreadOk; a thread that finds it on taking the lock returns SUCCESS
     * without calling the service.
     */
    private static final String THREAD_OK = "thread_ok";// 命中直接返回，登录成功

    /**
     * Counts extra attempts after TOKEN_INVALID answers; reset to 0 once the retry loop ends.
     */
    private int retryTimes;
    /**
     * Thread id to status ("wait", "canceled", "thread_ok"), taken from the helper singleton;
     * every access here synchronizes on the map itself.
     */
    private Map<Long, String> mAlipayTokenTrustLoginTaskMap = null;

    public AlipayTokenTrustLoginAction() {
        mAlipayTokenTrustLoginTaskMap = AlipayTokenTrustLoginHelper.getInstance().getAlipayTokenTrustLoginTaskMap();
    }

    @Override
    public OperationResult doAction(JSONObject jsonObject) {
        LoggerFactory.getTraceLogger().print(TAG, "AlipayTokenTrustLoginAction::startAction");
        // Starts as FAILED, so a thread that returns early without any outcome reports failure.
        final OperationResult<AlipayTokenTrustLoginCode> operationResult = new OperationResult<AlipayTokenTrustLoginCode>(AlipayTokenTrustLoginCode.FAILED, getActionName());
        doDirectAlipayTokenTrustLogin(operationResult, jsonObject);
        return operationResult;
    }

    private void doDirectAlipayTokenTrustLogin(OperationResult<AlipayTokenTrustLoginCode> operationResult, JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, String.format("AlipayTokenTrustLoginAction 线程 key=%s", Thread.currentThread().getId()));
        // 登录前设置为等待状态
        //set status WAIT
        synchronized (mAlipayTokenTrustLoginTaskMap) {
            // Registered before taking the global lock, so a login that ends while this thread
            // still waits for the lock can mark it OK or canceled.
            mAlipayTokenTrustLoginTaskMap.put(Thread.currentThread().getId(), THREAD_WAIT);
        }

        syncAlipayTokenTrustLogin(operationResult, params);

        synchronized (mAlipayTokenTrustLoginTaskMap) {
            LoggerFactory.getTraceLogger().debug(TAG, String.format("doDirectLogin 移除等待线程 key=%s", Thread.currentThread().getId()));
            // Removed once done, so later logins no longer mark this thread's id.
            mAlipayTokenTrustLoginTaskMap.remove(Thread.currentThread().getId());
        }
    }

    private void syncAlipayTokenTrustLogin(OperationResult<AlipayTokenTrustLoginCode> operationResult, JSONObject jsonObject) {// jsonObject为预留字段。现在暂时不用
        // The helper's global lock serializes logins across threads; the status read inside it is
        // whatever the previous holder's login left.
        synchronized (AlipayTokenTrustLoginHelper.getInstance().getLock()) {
            String status = mAlipayTokenTrustLoginTaskMap.get(Thread.currentThread().getId());
            LoggerFactory.getTraceLogger().debug(TAG, String.format("syncAlipayTokenTrustLogin 当前线程被标记状态: %s", status));
            // Example: thread A's login fails while B is registered as "wait"; B is marked
            // "canceled" and, on getting the lock, returns FAILED without a service call.
            if (THREAD_CANCELED.equals(status)) {
                operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                LoggerFactory.getTraceLogger().debug(TAG, "return掉，登录失败");
                return;
            }

            if (THREAD_OK.equals(status)) {
                operationResult.setCode(AlipayTokenTrustLoginCode.SUCCESS);
                LoggerFactory.getTraceLogger().debug(TAG, "return掉，登录成功");
                return;
            }

            try {
                // getParams runs on every attempt, so each retry asks the provider for the token
                // again.
                doReAlipayTokenTrustLogin(operationResult, getParams());
                // 如果返回的token失效，重试
                while (TextUtils.equals(operationResult.getCode().getValue(), AlipayTokenTrustLoginCode.TOKEN_INVALID.getValue())) {
                    if (retryTimes < 3) {
                        retryTimes++;
                        try {
                            // An interrupted sleep is ignored and the retry still goes ahead.
                            Thread.sleep(300);
                        } catch (Exception e) {
                        }
                        doReAlipayTokenTrustLogin(operationResult, getParams());
                    } else {
                        break;
                    }
                }
                retryTimes = 0;
                LoggerFactory.getTraceLogger().debug(TAG, "二方token登录完成");
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().debug(TAG, "二方token登录失败");
                //set status CANCELED
                setWaitingThreadCanceled();
                operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
            }
        }
    }

    private void doReAlipayTokenTrustLogin(OperationResult<AlipayTokenTrustLoginCode> operationResult,final Bundle bundle) {
        // Lock and flag made for this one attempt, so each retry waits only for its own callback.
        final Object ALIPAY_TOKEN_TRUST_LOGIN_LOCK = new Object();
        final boolean[] completed = new boolean[1];

        try {
            LoggerFactory.getTraceLogger().debug(TAG, String.format("ALIPAY_TOKEN_TRUST_LOGIN_LOCK doReAlipayTokenTrustLogin"));
            // Logged once per attempt, retries included.
            reportTrustLoginBehavior(ALIPAY_TRUST_LOGIN_COMMON_ENTER,"");
            ServiceExecutor.startService("ALIPAY_TOKEN_TRUST_LOGIN_SERVICE", bundle, new IInsideServiceCallback<Bundle>() {
                @Override
                public void onComplted(Bundle params) {
                    String loginStatus = "";
                    if (params != null) {
                        loginStatus = params.getString("loginStatus");
                    }
                    // "success" gives SUCCESS and marks threads OK; "login_failed" gives FAILED;
                    // "alipayTokenTrustTokenInvalid" gives TOKEN_INVALID, which the caller
                    // retries. Any other value, including a null or empty status or a null bundle,
                    // gives FAILED. Every outcome except success marks waiting threads canceled.
                    if (!TextUtils.isEmpty(loginStatus)) {
                        if (TextUtils.equals("success", loginStatus)) {
                            operationResult.setCode(AlipayTokenTrustLoginCode.SUCCESS);
                            setWaitingThreadOk();
                        } else if (TextUtils.equals("login_failed", loginStatus)) {
                            operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                            setWaitingThreadCanceled();
                        } else if (TextUtils.equals("alipayTokenTrustTokenInvalid", loginStatus)) {
                            operationResult.setCode(AlipayTokenTrustLoginCode.TOKEN_INVALID);
                            setWaitingThreadCanceled();
                        } else {
                            operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                            setWaitingThreadCanceled();
                        }
                    } else {
                        operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                        setWaitingThreadCanceled();
                    }
                    // Logged on every completed call, with the raw loginStatus as the second
                    // parameter.
                    reportTrustLoginBehavior(ALIPAY_TRUST_LOGIN_COMMON_FAILED,loginStatus);
                    // Set before notifying, so the wait loop below sees completion even if the
                    // callback runs first.
                    completed[0] = true;
                    notifyComplete(ALIPAY_TOKEN_TRUST_LOGIN_LOCK);
                }

                @Override
                public void onException(Throwable exception) {
                    operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                    setWaitingThreadCanceled();
                    completed[0] = true;
                    notifyComplete(ALIPAY_TOKEN_TRUST_LOGIN_LOCK);
                }
            });

            synchronized (ALIPAY_TOKEN_TRUST_LOGIN_LOCK) {
                try {
                    LoggerFactory.getTraceLogger().debug(TAG, String.format("ALIPAY_TOKEN_TRUST_LOGIN_LOCK wait"));
                    // The loop covers wakeups without the flag set and skips waiting when the
                    // callback already finished.
                    while (!completed[0]) {
                        ALIPAY_TOKEN_TRUST_LOGIN_LOCK.wait(); // 等待登录完成
                    }
                } catch (Throwable t) {
                    // An interrupted wait counts as a failed login, and queued threads are
                    // canceled as well.
                    operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
                    setWaitingThreadCanceled();
                    LoggerFactory.getExceptionLogger().addException("AlipayTokenTrustLogin", "AlipayTokenTrustLoginWaitEx", t);
                }
            }
        } catch (Throwable throwable) {
            // Reached when startService or the behavior report throws; queued threads are canceled
            // too.
            operationResult.setCode(AlipayTokenTrustLoginCode.FAILED);
            setWaitingThreadCanceled();
            LoggerFactory.getExceptionLogger().addException("AlipayTokenTrustLogin", "doAction", throwable);
            LoggerFactory.getTraceLogger().warn(TAG, throwable);
        }
    }

    /**
     * Builds the service input: the provider's token under openAuthToken and the fixed source
     * "taobao". An empty token is logged as a behavior with the provider's errorCode, but the
     * bundle is still sent. Any throw, such as a missing provider, is swallowed and the bundle
     * built so far is returned.
     */
    private Bundle getParams() {

        Bundle bundle = new Bundle();
        try {
            Bundle info = AlipayTokenTrustLoginProvideManager.getInstance().getProvider().getAlipayTokenTrustLoginInfo();
            if (TextUtils.isEmpty(info.getString("mAuthToken")))
                reportTrustLoginBehavior(ALIPAY_TRUST_LOGIN_TOKEN_FAILED,info.getString("errorCode"));
            bundle.putString(OPEN_AUTH_TOKEN, info.getString("mAuthToken"));
            bundle.putString(OPEN_AUTH_FROM, "taobao");
        } catch (Throwable e) {
        }
        return bundle;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TOKEN_TRUST_LOGIN.getActionName();
    }

    /**
     * Wakes the thread waiting in doReAlipayTokenTrustLogin; the monitor must be held to call
     * notifyAll.
     */
    private void notifyComplete(Object ALIPAY_TOKEN_TRUST_LOGIN_LOCK) {
        synchronized (ALIPAY_TOKEN_TRUST_LOGIN_LOCK) {
            LoggerFactory.getTraceLogger().debug(TAG, String.format("ALIPAY_TOKEN_TRUST_LOGIN_LOCK notifyOAuthComplete"));
            ALIPAY_TOKEN_TRUST_LOGIN_LOCK.notifyAll();
        }
    }

    /**
     * Marks every id in the map as canceled, the calling thread's own entry included. Only keys
     * already present are written, so the key set does not change while the loop runs.
     */
    private void setWaitingThreadCanceled() {
        synchronized (mAlipayTokenTrustLoginTaskMap) {
            Set<Map.Entry<Long, String>> entrys = mAlipayTokenTrustLoginTaskMap.entrySet();
            for (Map.Entry<Long, String> entry : entrys) {
                Long key = entry.getKey();
                LoggerFactory.getTraceLogger().debug(TAG, String.format("登录完成且登录失败，设置等待线程 为取消状态 key=%s", key));
                mAlipayTokenTrustLoginTaskMap.put(key, THREAD_CANCELED);
            }
        }
    }

    //设置 登录成功线程 为OK状态
    private void setWaitingThreadOk() {
        // Marks every id in the map as OK, so each thread queued on the global lock returns
        // SUCCESS on getting it.
        synchronized (mAlipayTokenTrustLoginTaskMap) {
            Set<Map.Entry<Long, String>> entrys = mAlipayTokenTrustLoginTaskMap.entrySet();
            for (Map.Entry<Long, String> entry : entrys) {
                Long key = entry.getKey();
                LoggerFactory.getTraceLogger().debug(TAG, String.format("登录完成且登录成功，设置 登录 等待线程 为ok状态 key=%s", key));
                mAlipayTokenTrustLoginTaskMap.put(key, THREAD_OK);
            }
        }
    }

    /**
     * Sends one EVENT behavior with a fixed case id and param1 "taobao". Any failure is logged and
     * swallowed, so reporting never changes the login outcome.
     */
    private void reportTrustLoginBehavior(String behaviorCode, String type) {
        try {
            Behavior behavior = new Behavior();
            behavior.mUserCaseID = "action";
            behavior.mBehaviorType = BehaviorType.EVENT;
            behavior.mBehaviorCode = behaviorCode;
            behavior.mParam1 = "taobao";
            behavior.mParam2 = type;
            LoggerFactory.getBehaviorLogger().addBehavior(behavior);
            LoggerFactory.getTraceLogger().debug(TAG,"reportTrustLoginBehavior:"+behaviorCode);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }

    }
}
