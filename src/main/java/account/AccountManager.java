/*
 * Gives the app one shared entry point for user account calls against the gateway. initSdk must
 * run first: it checks its arguments, stores the context and the configuration in the
 * GatewayConfig singleton, and resets the static NonceUtils instance. Each account method then
 * checks userId and token and hands the call to its matching request class, which reports through
 * a ResultCallback. An IllegalArgumentException thrown while sending is turned into a
 * parameter-error response on that callback instead of reaching the caller.
 */
package account;

import android.annotation.SuppressLint;
import android.content.Context;

import app.qrcode.gateway.GatewayConfig;
import app.qrcode.gateway.GatewayRequest;

import app.response2.ApiResponse;
import app.response2.CommonResultCode;
import app.response2.PayResultCode;

import support.Assertions;
import support.NonceUtils;

import request.AuthorizeRequest;
import request.BindRequest;
import request.QueryRequest;
import request.RefreshRequest;
import request.UnbindRequest;
import request.UpdateRequest;

public class AccountManager {

    /**
     * The instance is built when the class loads and has no fields of its own.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return AccountManager.INSTANCE;
    }

    public void initSdk(Context context, GatewayRequest configBuilder) {
        Assertions.checkNotNullWithMessage(context, "context id null");
        Assertions.checkNotNullWithMessage(configBuilder, "configBuilder id null");
        // This check runs before any GatewayConfig update, so if it throws, nothing from this call
        // has been stored.
        configBuilder.checkAccessId();
        GatewayConfig.getInstance().setContext(context);
        GatewayConfig.getInstance().applyConfig(configBuilder);
        GatewayConfig.getInstance().setToken("utf-8");
        NonceUtils.instance = null;
    }

    /**
     * 授权
     *
     * @param appUrl   地址
     * @param userId   用户ID
     * @param token    token
     * @param callback 结果回调
     */
    public void authorize(String appUrl, String userId, String token, ResultCallback callback) {
        // These checks run outside the try block, so anything they throw reaches the caller
        // directly and the callback is not invoked.
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            // appUrl is not checked here and is passed on as given, possibly null or empty.
            AuthorizeRequest.execute(appUrl, userId, token, callback);
        } catch (IllegalArgumentException e) {
            // The callback may be null; only this error path guards against that, and with a null
            // callback the parameter error is dropped.
            if (callback != null) {
                // Unlike the other account calls, authorize reports parameter errors with
                // PayResultCode rather than CommonResultCode.
                callback.onResult(new ApiResponse<>(PayResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * 绑定用户
     *
     * @param userId   用户Id
     * @param token    token
     * @param callback 结果回调
     */
    public void bind(String userId, String token, ResultCallback callback) {
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            BindRequest.execute(userId, token, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResult(new ApiResponse<>(CommonResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * 解绑用户
     *
     * @param userId   用户Id
     * @param appUrl   地址
     * @param token    token
     * @param callback 结果回调
     */
    public void unbind(String userId, String appUrl, String token, ResultCallback callback) {
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            // The order is userId before appUrl, the reverse of authorize; refresh uses the same
            // order as this call.
            UnbindRequest.execute(userId, appUrl, token, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResult(new ApiResponse<>(CommonResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * 更新用户信息
     *
     * @param userId   用户Id
     * @param token    token
     * @param callback 结果回调
     */
    public void update(String userId, String token, ResultCallback callback) {
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            UpdateRequest.execute(userId, token, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResult(new ApiResponse<>(CommonResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * 刷新token
     *
     * @param userId   用户Id
     * @param appUrl   地址
     * @param token    token
     * @param callback 结果回调
     */
    public void refresh(String userId, String appUrl, String token, ResultCallback callback) {
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            RefreshRequest.execute(userId, appUrl, token, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResult(new ApiResponse<>(CommonResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * 查询
     *
     * @param userId     用户Id
     * @param driverCode 编码
     * @param type       类型
     * @param token      token
     * @param callback   结果回调
     */
    public void query(String userId, String driverCode, Integer type, String token, ResultCallback callback) {
        Assertions.checkNotEmpty(userId, "userId is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            // driverCode and type are forwarded unchecked, and type is a boxed Integer, so it may
            // be null.
            QueryRequest.execute(userId, driverCode, type, token, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResult(new ApiResponse<>(CommonResultCode.PARAM_ERROR));
            }
        }
    }

    /**
     * Has a single method, so callers can pass a lambda; the response is a raw ApiResponse, so
     * receivers must cast its payload.
     */
    public interface ResultCallback {
        void onResult(ApiResponse response);
    }

}
