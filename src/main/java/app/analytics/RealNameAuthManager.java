/*
 * Fetches a token from ApiService.getQrCodeToken, using the ride code access id from AppConfig,
 * and delivers it to a TokenCallback on the Android main thread. requestToken always goes to the
 * network. getBusCodeToken first returns the value cached in preferences under bus_code_token, and
 * otherwise fetches the token and caches it. clearBusCodeToken resets the cache to an empty
 * string, so the next getBusCodeToken fetches again. reportAuthLog separately builds the IdSafe
 * SDK configuration from AppConfig, the build flavor and the current user id, then initializes
 * IdSafeManager with it.
 */
package app.analytics;

import app.api2.ApiService;
import app.idcard.IdSafeConfigBuilder;
import app.idcard.IdSafeManager;
import app.net.ApiClient;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import android.text.TextUtils;
import androidx.collection.ArrayMap;
import com.torratix.dtcommon.bean.BusCodeTokenBean;

/**
 * 实名认证管理类
 */

public class RealNameAuthManager {

    public static final String KEY_RET_CODE = "ret_code";
    public static final String KEY_RET_MSG = "ret_msg";
    public static final String CODE_SUCCESS = "90000";

    public static class RealNameAuthManagerHolder {
        public static final RealNameAuthManager INSTANCE = new RealNameAuthManager();

        public static RealNameAuthManager getInstance() {
            return INSTANCE;
        }
    }


    public static RealNameAuthManager getInstance() {
        return RealNameAuthManagerHolder.getInstance();
    }

    /**
     * 获取token的回调
     */
    public interface TokenCallback {
        void onSuccess(String token);

        void onError(String msg);
    }

    /**
     * A null callback returns before anything is subscribed, so no request is made. This path
     * never reads or writes the cached token.
     */
    public void requestToken(TokenCallback callback) {
        if (callback == null) {
            return;
        }
        createTokenObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<BusCodeTokenBean>() {
                    @Override
                    public void onNext(BusCodeTokenBean busCodeTokenBean) {
                        // A null bean or an empty item is reported as an error instead of passing
                        // an empty token to onSuccess.
                        if (busCodeTokenBean != null && !TextUtils.isEmpty(busCodeTokenBean.getItem())) {
                            callback.onSuccess(busCodeTokenBean.getItem());
                        } else {
                            callback.onError("空数据");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Logger2.logWarn("RealNameAuthManager", t.getMessage());
                        // Network failures reach the callback with the same fixed text as empty
                        // data, so a caller cannot tell the two cases apart.
                        callback.onError("空数据");
                    }
                });
    }

    /**
     * 获取token，本地有缓存时直接返回
     **/
    public void getBusCodeToken(TokenCallback callback) {
        if (callback == null) {
            return;
        }
        // Any non-empty cached token is returned without a request. After clearBusCodeToken stores
        // an empty string, this check fails and a fresh token is fetched.
        if (!TextUtils.isEmpty(PrefsUtils.getString("bus_code_token", ""))) {
            callback.onSuccess(PrefsUtils.getString("bus_code_token", ""));
            return;
        }
        createTokenObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<BusCodeTokenBean>() {
                    @Override
                    public void onNext(BusCodeTokenBean busCodeTokenBean) {
                        if (busCodeTokenBean != null && !TextUtils.isEmpty(busCodeTokenBean.getItem())) {
                            // Only a non-empty token is cached, so an empty response leaves the
                            // cache empty and the next call asks the server again.
                            PrefsUtils.putString("bus_code_token", busCodeTokenBean.getItem());
                            callback.onSuccess(busCodeTokenBean.getItem());
                        } else {
                            callback.onError("空数据");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Logger2.logWarn("RealNameAuthManager", t.getMessage());
                        // Unlike requestToken, this passes the throwable's own message to the
                        // callback, and that message may be null.
                        callback.onError(t.getMessage());
                    }
                });
    }

    public void clearBusCodeToken() {
        PrefsUtils.putString("bus_code_token", "");
    }

    /**
     * 创建token的Observable
     */
    public final Observable<BusCodeTokenBean> createTokenObservable() {
        // The access id is the only request parameter. The request subscribes on Schedulers.io(), and
        // each caller applies its own observeOn.
        ArrayMap<String, String> busCodeParam = new ArrayMap<>();
        busCodeParam.put("accessId", AppConfig.getInstance().getRideCodeAccessId());
        return ApiClient.getInstance().create(ApiService.class)
                .getQrCodeToken(busCodeParam)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 初始化实名认证SDK配置
     */
    public void reportAuthLog() {
        // The user id from UserManager is converted to text with String.valueOf before it goes
        // into the builder.
        IdSafeConfigBuilder idSafeConfigBuilder = new IdSafeConfigBuilder()
                .setAccessId(AppConfig.getInstance().getRideCodeAccessId())
                .setAesKey(AppConfig.getInstance().getRealNameAesKey())
                .setEnvironment(AppUtils.getBuildFlavor())
                .setUid(String.valueOf(UserManager.getInstance().getUserId()));
        // Initialization uses the application context, so it does not hold on to any caller's
        // Activity.
        IdSafeManager.getInstance().init(AppUtils.getAppContext(), idSafeConfigBuilder);
    }
}
