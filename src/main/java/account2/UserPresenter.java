/*
 * Account-settings presenter: it reads and updates the reminder type, the push switch status and
 * push settings, loads the refund account, and logs in through Alipay or WeChat authorization.
 * Each call builds a UserApi request through ApiClient, runs it on the io scheduler and delivers
 * results to AccountSettingsView on the main thread; several are bound to the activity's DESTROY
 * event. The reminder type is cached in preferences under "remind_type". loadRemindType answers
 * from that cache and asks the server only when the stored value is 0. Both reminder paths map the
 * numeric type to the same display labels.
 */
package account2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.AppSettingInfo;
import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.bus.AlipayBusService;
import io.reactivex.annotations.NonNull;
import app.api2.UserApi;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.net.ApiClient;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.rx.ResponseObserver;
import app.rx.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.analytics.UserManager;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

public class UserPresenter extends AccountSettingsContract.AccountSettingsPresenterBase {

    /**
     * Receives every result. getAlipayUserInfoStr also casts it to Activity for the Alipay
     * AuthTask, so that path needs the view to be an Activity.
     */
    public final AccountSettingsContract.AccountSettingsView view;
    /**
     * Reminder labels shown through showRemindType. The mapping code below uses the same literals, not
     * these constants, so editing a constant alone does not change what is shown.
     */
    public static final String RINGTONE_SYSTEM = "系统铃声";
    public static final String RINGTONE_CLOUD = "小云铃声";
    public static final String VIBRATE_ONLY = "仅震动";
    /**
     * Passed as the second argument of showPersonInfo: VALUE_ONE after the Alipay login path,
     * VALUE_TWO after the WeChat one.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;


    public UserPresenter(AccountSettingsContract.AccountSettingsView view) {
        this.view = view;
    }


    @Override
    public void setRemindType(int notifyType) {
        // Sends the new notifyType for the deviceId kept in preferences; when none is stored, an
        // empty string is sent. The value echoed in the reply then decides the label.
        ApiClient.getInstance().create(UserApi.class).updateSetting(String.valueOf(notifyType), "notifyType", PrefsUtils.getString("deviceId", ""))
                .subscribeOn(Schedulers.io())
                .map(new Function<AppSettingInfo, String>() {
                    @Override
                    public String apply(@NonNull AppSettingInfo appSettingInfo) throws Exception {

                        // The label defaults to the RINGTONE_CLOUD text. Value 1 gives
                        // VIBRATE_ONLY's text, 5 gives RINGTONE_SYSTEM's, and 4 or any other
                        // number keeps the default. For example, a reply value "5" stores 5 under
                        // "remind_type" and shows the system label.
                        String remind = "小云铃声";
                        String value = appSettingInfo.getItem().getValue();
                        if (!TextUtils.isEmpty(value)) {
                            // A non-numeric value makes parseInt throw, which ends the chain in
                            // onError, so neither the cache nor the label changes.
                            int remindType = Integer.parseInt(value);
                            // Caching the confirmed value lets loadRemindType answer from
                            // preferences later without a request.
                            PrefsUtils.putInt("remind_type", remindType);
                            switch (remindType) {
                                case 1:
                                    remind = "仅震动";
                                    break;
                                case 4:
                                    break;
                                case 5:
                                    remind = "系统铃声";
                                    break;
                            }
                        }
                        return remind;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<String>() {
                    @Override
                    public void onNext(@NonNull String remind) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showRemindType(remind);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }

                    // The indicator is shown here and cleared by either onNext or onError.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }
                });
    }

    @Override
    public void loadPushStatus(String deviceId, boolean showLoading) {
        // The indicator is touched only when showLoading is true, so a silent refresh leaves it
        // alone. Failures are only logged, with nothing shown to the user.
        if (showLoading) {
            view.setLoading(true);
        }
        ApiClient.getInstance().create(UserApi.class).getPushSwitchStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<DevicePushStatusModel>>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ResponseObserver<DevicePushStatusModel>() {
                    @Override
                    public void onSuccess(DevicePushStatusModel devicePushStatusModel) {
                        view.showPushStatus(devicePushStatusModel);
                        if (showLoading) {
                            view.setLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger2.logWarn("SettingPresenter", msg);
                        if (showLoading) {
                            view.setLoading(false);
                        }
                    }
                });
    }

    @Override
    public void loadRefundAccount() {
        // The query is sent with an empty map. onError is not overridden, so failures get only
        // ApiErrorObserver's own handling, and the result is shown only while the view is
        // attached.
        ArrayMap<String, String> params = new ArrayMap<>();

        ApiClient.getInstance().create(UserApi.class).querySecuredAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<RefundAccountInfo>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<RefundAccountInfo>() {
                    @Override
                    public void onNext(@NonNull RefundAccountInfo refundAccountInfo) {
                        if (getView() != null) {
                            view.showRefundAccount(refundAccountInfo);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    @Override
    public void loadRemindType() {

        // The argument to just is read from preferences on the calling thread when the call is
        // made; subscribeOn moves only the later steps to io. A stored 0, which is also the
        // default when nothing is stored, triggers a server fetch. Any other value is wrapped
        // locally, e.g. a stored 1 becomes item "1" and the vibrate-only label, with no request.
        Observable.just(PrefsUtils.getInt("remind_type", 0))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<
                        Integer, ObservableSource<AppSettingInfo>>() {
                    @Override
                    public ObservableSource<AppSettingInfo> apply(@NonNull Integer remindType) throws Exception {
                        Observable<AppSettingInfo> observable = null;
                        if (remindType == 0) {

                            Logger2.logDebug("SettingPresenter", "从服务器获取");

                            observable = ApiClient.getInstance().create(UserApi.class).getSetting(PrefsUtils.getString("deviceId", ""), "notifyType");
                        } else {

                            Logger2.logDebug("SettingPresenter", "从本地获取");
                            observable = Observable.just(getAppSettingInfo(remindType));
                        }

                        return observable;
                    }
                })
                .map(new Function<AppSettingInfo, String>() {
                    @Override
                    public String apply(@NonNull AppSettingInfo appSettingInfo) throws Exception {

                        String remind = "小云铃声";
                        AppSettingInfo.ItemBean item = appSettingInfo.getItem();
                        // A missing item or empty value falls back to the default label. A
                        // non-numeric value still throws in parseInt and ends in onError.
                        if (item != null) {
                            if (!TextUtils.isEmpty(item.getValue())) {
                                int remindType = Integer.parseInt(item.getValue());
                                // This caches a value fetched from the server; for a value read
                                // from the cache it writes the same number back.
                                PrefsUtils.putInt("remind_type", remindType);
                                switch (remindType) {
                                    case 1:
                                        remind = "仅震动";
                                        break;
                                    case 4:
                                        break;
                                    case 5:
                                        remind = "系统铃声";
                                        break;
                                }
                            }
                        }
                        return remind;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<String>() {
                    @Override
                    public void onNext(@NonNull String remind) {

                        if (getView() != null) {
                            view.showRemindType(remind);
                        }

                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /**
     * Builds an object shaped like a server reply, with result 0 and the type as its string value,
     * so cached and fetched types share one mapping step.
     */
    private AppSettingInfo getAppSettingInfo(Integer remindType) {
        AppSettingInfo appSettingInfo = new AppSettingInfo();
        AppSettingInfo.ItemBean itemBean = new AppSettingInfo.ItemBean();
        itemBean.setValue(String.valueOf(remindType));
        appSettingInfo.setItem(itemBean);
        appSettingInfo.setResult(0);
        return appSettingInfo;
    }

    @Override
    public void updatePushSetting(HashMap<String, String> params) {
        // Unlike loadPushStatus, the indicator is always shown here. On failure the view still
        // gets onPushSettingUpdated, plus the message, so it can refresh either way. Both paths
        // clear loading last.
        view.setLoading(true);
        ApiClient.getInstance().create(UserApi.class).updateUserIsPush(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<Object>>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onPushSettingUpdated();
                        view.setLoading(false);
                    }

                    @Override
                    public void onFailure(String msg) {

                        Logger2.logWarn("SettingPresenter", msg);
                        view.onPushSettingUpdated();
                        view.showMessage(msg);
                        view.setLoading(false);
                    }
                });
    }

    @Override
    public void loadPersonInfo() {

        // The stored Alipay user id, auth token and card type are blanked before action 6 is
        // requested from AlipayBusService. The emitted result is observed on the main thread and
        // ignored.
        PrefsUtils.putString("alipayUserId", "");
        PrefsUtils.putString("authToken", "");
        PrefsUtils.putString("alipayCardType", "");
        AlipayBusService
                .requestAction(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<OperationResult>() {
                    @Override
                    public void onNext(@NonNull OperationResult operationResult) {

                    }

                });
    }

    @Override
    public void getAlipayUserInfoStr() {
        // Fetches a server-provided info string, runs Alipay authorization with it, and keeps only
        // results with status "9000" and code "200". The auth code is then exchanged for a
        // PersonInfo through thirdPartyLogin, and the user is saved when it carries a token.
        ApiClient.getInstance().create(UserApi.class).getAlipayUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(@NonNull final AlipayUserInfo alipayUserInfo) throws Exception {

                        String item = alipayUserInfo.getItem();
                        AlipayUserInfoDetail alipayUserInfoDetail = new Gson().fromJson(item, AlipayUserInfoDetail.class);
                        return alipayUserInfoDetail.getInfoStr();
                    }
                })
                .map(new Function<String, Map>() {
                    @Override
                    public Map apply(@NonNull String infoStr) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());
                        // authV2 returns its result map synchronously, so this step stays on the
                        // io scheduler set by subscribeOn, off the main thread.
                        AuthTask authTask = new AuthTask((Activity) view);
                        return authTask.authV2(infoStr, true);
                    }
                })
                .map(new Function<Map, AlipayAuthResult>() {
                    @Override
                    public AlipayAuthResult apply(@NonNull Map map) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                        return new AlipayAuthResult(map, true);
                    }
                })
                .filter(alipayAuthResult -> {
                    // Any other status or code drops the item. The chain then completes without
                    // onNext or onError, so the view gets no callback.
                    Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                    return TextUtils.equals(alipayAuthResult.getResultStatus(), "9000")
                            && TextUtils.equals(alipayAuthResult.getResultCode(), "200");
                })
                .map(new Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(@NonNull AlipayAuthResult alipayAuthResult) throws Exception {
                        return alipayAuthResult.getAuthCode();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(@NonNull String authCode) throws Exception {

                        ArrayMap<String, String> param = new ArrayMap<>();
                        param.put("authCode", authCode);
                        param.put("thirdPlatform", "alipay");
                        return ApiClient.getInstance().create(UserApi.class).thirdPartyLogin(param);
                    }
                })
                .doOnNext(personInfo -> {
                    // Runs on the io thread before the hop to main. Only a non-empty token is
                    // saved, but the PersonInfo reaches the view either way.
                    if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                        UserManager.getInstance().saveUserInfo(personInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<PersonInfo>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {


                        if (getView() != null) {
                            view.showPersonInfo(personInfo, VALUE_ONE);
                        }


                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /**
     * Asks UMShareAPI for WeChat platform info, then sends the returned ids and tokens to
     * thirdPartyLogin with thirdPlatform "appWechat". The activity is wrapped in a WeakReference
     * and read back right away for both arguments.
     */
    public void loginWithWechat(Activity activity) {

        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);


        UMShareAPI.get(activityWeakReference.get()).getPlatformInfo(
                activityWeakReference.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action,
                                           Map<String, String> data) {

                        // Returns with no request when the view has detached or the SDK returned
                        // no data.
                        if (getView() == null) {
                            return;
                        }

                        if (data == null || data.isEmpty()) {
                            return;
                        }

                        ArrayMap<String, String> param = new ArrayMap<>();
                        // The id keys "openid" and "unionid" are read in lower case, the token
                        // keys in camel case; a key that is absent puts null into the parameter
                        // map.
                        param.put("openId", data.get("openid"));
                        param.put("accessToken", data.get("accessToken"));
                        param.put("refreshToken", data.get("refreshToken"));
                        param.put("unionId", data.get("unionid"));
                        param.put("thirdPlatform", "appWechat");

                        ApiClient.getInstance().create(UserApi.class)
                                .thirdPartyLogin(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.<PersonInfo>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                                .subscribe(new ApiErrorObserver<PersonInfo>() {
                                    @Override
                                    public void onNext(@NonNull PersonInfo personInfo) {

                                        if (getView() != null) {
                                            // The token is saved on the main thread here, unlike
                                            // the Alipay path, which saves it in doOnNext on the
                                            // io thread.
                                            if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                                                UserManager.getInstance().saveUserInfo(personInfo);
                                            }


                                            view.showPersonInfo(personInfo, VALUE_TWO);

                                        }


                                    }


                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }
                                });

                    }

                    // SDK errors and cancellation produce no view callback, so the screen stays as
                    // it was.
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
    }
}
