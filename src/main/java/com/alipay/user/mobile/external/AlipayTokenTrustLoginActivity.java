/*
 * Runs a login with no user input, using an OpenAuth token, user id and source read from the
 * launching intent. onCreate reads these values, then doAlipayTokenTrustLogin waits on a worker
 * thread for the device token and posts the login request back to the main thread. Results come
 * back through the overridden handlers. The error handlers send a loginStatus string to the inside
 * service callback kept in AliuserLoginContext, then clear it. Every handler closes the page 200
 * ms later.
 */
package com.alipay.user.mobile.external;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.user.mobile.biz.AliUserSdkLoginBiz;
import com.alipay.user.mobile.context.AliuserLoginContext;
import com.alipay.user.mobile.info.AppInfo;
import com.alipay.user.mobile.log.AliUserLog;
import com.alipay.user.mobile.log.LoggerUtils;
import com.alipay.user.mobile.login.LoginParam;
import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.user.mobile.security.ui.R;

public class AlipayTokenTrustLoginActivity extends BaseExternalActivity {
    private static final String TAG = "AlipayTokenTrustLoginActivity";
    //Alipay-Token和uid登陆
    private static final String ALIPAY_TOKEN_TRUST_LOGIN_OPENAUTHTOKEN = "ALIPAY_TOKEN_TRUST_LOGIN_OPENAUTHTOKEN";

    /**
     * These three fields are set only in onCreate. They stay null if there is no intent or an
     * extra is missing.
     */
    private String mTrustToken;
    private String mTrustUid;
    private String mTrustFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the launcher application the page closes at once, before any login state is read
        // or logged.
        if (LauncherApplication.getInstance() == null) {
            AliUserLog.d(TAG, "LauncherApplication.getInstance() == null finish");
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            mTrustToken = intent.getStringExtra("openAuthToken");
            mTrustUid = intent.getStringExtra("openAuthUserId");
            mTrustFrom = intent.getStringExtra("openAuthFrom");
        }

        AliUserLog.d(TAG, "mTrustUid = "+ mTrustUid);
        // The returned instance is not kept here.
        AliUserSdkLoginBiz.getInstance(LauncherApplication.getInstance());
        // 界面统计
        LoggerUtils.writeUpdateBehaviorLog("", "OpenAuthTokenLogin", "login", "");
        //初始化页面通用信息，动态分发等
        initRdsPage("");

        doAlipayTokenTrustLogin();
    }

    /**
     * 使用OpenAuth-Token信任登录
     */
    private void doAlipayTokenTrustLogin() {
        AliUserLog.d(TAG, "method doAlipayTokenTrustLogin");
        LoggerUtils.writeUpdateBehaviorLog("clicked", "trustlogin_by_openauthtoken", "UC-OAT_TRUSTLOGIN-LOG-170401-2", ALIPAY_TOKEN_TRUST_LOGIN_OPENAUTHTOKEN);
        showProgress("");

        //apdid等待逻辑，防止apdid为空导致登陆失败
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks up to five times, sleeping 800 ms after each miss. The worst case is five
                // misses, about 4 s (5 × 800 ms), and the login then goes ahead even if apdid is
                // still empty.
                for (int i = 0; i < 5; i++) {
                    if(!TextUtils.isEmpty(AppInfo.getInstance().getApdidToken())) {
                        // i counts the sleeps already taken, so i=2 means about 1.6 s of waiting.
                        AliUserLog.d(TAG, "等待apdid生成：i="+i);
                        break;
                    }else{
                        SystemClock.sleep(800);
                    }
                }
                // Hands the rest of the work back to the main thread, so the login parameters are
                // built and doUnifyLogin starts there rather than on the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AliUserLog.d(TAG, "doOpenAuthLogin start");
                        LoginParam loginParam = new LoginParam();
                        getLoginParams(loginParam);
                        // The token is assigned after getLoginParams, so it replaces any token
                        // that call filled in.
                        loginParam.token = mTrustToken;
                        loginParam.validateTpye = "withopenauthtoken";
                        //openauth的登陆参数
                        loginParam.addExternalParam("openAuthUserId", mTrustUid);
                        loginParam.addExternalParam("openAuthFrom", mTrustFrom);

                        doUnifyLogin(loginParam);
                    }
                });
            }
        }).start();
    }

    /**
     * rpc等处理
     */
    @Override
    public void handleRpcException(RpcException e) {
        // A network failure is reported to the caller as "cancel", not as a failed login. The
        // progress dialog is closed later by the delayed finish.
        LoggerUtils.writeUpdateBehaviorLog("clicked", "login_action_callback", "UC-ACTION-CALLBACK-170401-5", "rpc_error");
        toast(getResources().getString(R.string.alipay_security_connect_network_fail), Toast.LENGTH_SHORT);
        Bundle bd = new Bundle();
        bd.putString("loginStatus", "cancel");
        IInsideServiceCallback callback = AliuserLoginContext.getInsideCallback();
        if (callback != null) {
            callback.onComplted(bd);
            AliuserLoginContext.setInsideCallback(null);
        }
        delayFinishCurrentPage();
    }

    @Override
    public void onLoginResponseError(UnifyLoginRes res) {
        toast(getResources().getString(R.string.alipay_login_rds_suspect));
        dismissProgress();
        // Only code "6603" is reported as an invalid trust token. A null response or any other
        // code becomes "login_failed".
        if(res != null && "6603".equals(res.code)){
            callback("alipayTokenTrustTokenInvalid");
        }else{
            callback("login_failed");
        }
        delayFinishCurrentPage();
    }

    @Override
    public void onLoginResponseSuccess(UnifyLoginRes res) {
        // This class does not send a callback on success; any success report is left to the base
        // class.
        super.onLoginResponseSuccess(res);
        dismissProgress();
        //延时结束当前页面
        delayFinishCurrentPage();
    }

    @Override
    public void onProcessVerifyUnSuccessResult(String resultState) {
        AliUserLog.d(TAG, " onProcessVerifyUnSuccessResult resultState:" + resultState);
        toast(getResources().getString(R.string.alipay_login_rds_suspect));
        dismissProgress();
        // The verify state is passed on unchanged as loginStatus.
        callback(resultState);
        delayFinishCurrentPage();
    }

    private void delayFinishCurrentPage() {
        // The 200 ms delay lets the toast and callback go out before the page closes. A Throwable
        // from finishing is logged and not rethrown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismissProgress();
                    finish();
                } catch (Throwable e) {
                    AliUserLog.w(TAG, "AlipayTokenTrustLoginActivity finish error", e);
                }
            }
        }, 200);
    }

    /**
     * Does nothing if no callback is registered. The callback is cleared after its first use, so a
     * later outcome for the same login is not delivered a second time.
     */
    private void callback(String resultState){
        Bundle bd = new Bundle();
        bd.putString("loginStatus", resultState);
        IInsideServiceCallback callback = AliuserLoginContext.getInsideCallback();
        if (callback != null) {
            callback.onComplted(bd);
            AliuserLoginContext.setInsideCallback(null);
        }

    }
}
