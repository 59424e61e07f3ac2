/*
 * Hosts a hybrid web page inside a pull-to-refresh frame. initView builds the page address from
 * stored config, device id, token and city, loads the token whitelist, configures a BridgeWebView
 * and routes its JS bridge calls to JsManager. Most later behavior arrives as EventBus events,
 * registered in onCreate and unregistered in onDestroy: payments, mini program launches, sharing,
 * opening outside links, and steering navigation and reloads. refreshWebView is the shared reload
 * path; it reads the web view's stored load url and passes it with whiteUrls through
 * AppUtils.appendTokenToUrl. Fields such as refreshTypeInfo, reloadPending, netAvailable and the
 * payment fields carry state between these handlers.
 */
package com.torratix.carbonlife.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import butterknife.BindView;

import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import com.alipay.sdk.app.PayTask;
import com.torratix.carbonlife.R;
import com.torratix.carbonlife.R2;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.AliPayResult;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.RefreshTypeInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.hybridengine.event.H5ShareEvent;
import com.torratix.hybridengine.jsbridge.BridgeHandler;
import com.torratix.hybridengine.jsbridge.BridgeWebChromeClient;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.jsbridge.DefaultHandler;
import com.torratix.hybridengine.mvp.BridgeContract;
import com.torratix.hybridengine.mvp.BridgePresenter;
import com.torratix.hybridengine.utils.FileDownloadListener;
import com.torratix.hybridengine.utils.JsManager;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.data.AppConfigManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.bean.AlipayOrderEvent;
import app.bean.RefreshTypeHolder;
import app.bean.NameHolder;
import app.bean.CityChangedEvent;
import app.bean.PlaceholderBean;
import app.bean.KeywordHolder;
import app.bean.KeyValuePair;
import app.bean.PositionHolder;
import app.bean.PlainBean;
import app.bean.ItemInfo;
import app.bean.AppInfo2;
import app.bean.ReadyFlag;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import app.common.ShareDataProvider;

import app.analytics.CityLocation;
import app.analytics.AppConfig;
import app.analytics.FeatureFlags;
import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

import app.config.ApiConstants;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import share.ShareBuilder;

/**
 * Serves as the MVP view for BridgePresenter and as the PtrHandler of its own pull-to-refresh
 * frame, so pull gestures and presenter callbacks both end up in refreshWebView or the payment
 * flow.
 */
public class CarbonFragment extends BaseMvpFragment<BridgePresenter> implements BridgeContract.View, PtrHandler {

    /**
     * Position value that the PositionHolder handler compares against; only this value ends a
     * running pull refresh.
     */
    public static final int      REFRESH_EVENT_CODE = 100;
    /**
     * Name under which the JS bridge handler is registered; page scripts must call exactly this
     * name to reach JsManager.
     */
    public static final  String   JS_CALL_HANDLER_NAME = "dd.native.call";
    @BindView(R2.id.tv_headerTitle)
    public TextView                 mTvHeaderTitle;
    @BindView(R2.id.ifv_back)
    public IconFontView              mIfvback;
    @BindView(R2.id.fl_webview)
    public FrameLayout mFlWebview;
    @BindView(R2.id.stateView)
    public MultiStateView           mStateView;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout     mPtrFrame;
    /**
     * Created in initView and set to null by clearCache in onDestroy, so handlers that can run
     * late check it for null first.
     */
    public    BridgeWebView   webView;
    /**
     * Looked up inside the state view's error layout in initView, not bound by id like the fields
     * above.
     */
    public    DtShapeTextView retryButton;
    public    boolean         netAvailable     = true;
    public    boolean         reloadPending;               //是否等着加载
    public    boolean         cancelable       = true;                  //取消支付时是否仍跳转回调地址
    public    String          orderId;
    public    String          redirectUrl;
    public    ArrayList<String> whiteUrls     = new ArrayList<String>();         //url前缀白名单
    public    String          url;

    /**
     * Starts as REFRESH_LOGIN (set at the end of initView), can be changed by RefreshTypeHolder
     * events, and is reset to REFRESH_NORMAL after every refreshData call.
     */
    public RefreshTypeInfo refreshTypeInfo = new RefreshTypeInfo();

    /**
     * Holds the payload of the latest H5ShareEvent until checkPermission's share chain reads it.
     */
    public H5ShareBean shareBean;

    @Override
    public int initLayout() {
        return R.layout.layout_ibuscloud_webview;
    }

    @Override
    public void initOnClick() {
        // retryButton is only assigned in initView, so this method needs initView to have run
        // first.
        retryButton.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    @Override
    public void initView() {
        // Steps here are ordered: url and whiteUrls must be filled before initWebView hands them
        // to the web view, and the web view must exist before settings or tags are applied.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(AppUtils.getString(R.string.carbon_life));
        mIfvback.setVisibility(View.INVISIBLE);
        webView = new BridgeWebView(new WeakReference<>(getContext()).get());
        mFlWebview.addView(webView);
        checkToken();
        retryButton = mStateView.getView(1).findViewById(R.id.dstv_retry);
        // Stores the pull frame on the web view under key_ptrframe so code holding only the web
        // view can reach the frame.
        webView.setTag(R.id.key_ptrframe, mPtrFrame);
        url = buildUrl();
        getWhiteUrls();
        initWebViewSetting();
        initWebView();
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
    }

    /**
     * Builds the page address by appending city, app package, device id and token as query
     * parameters. If the config value already contains "?", the parameters start with "&"; for
     * example "path?x=1" becomes "path?x=1&city=...", while "path" becomes "path?city=...". With
     * no config entry the result starts directly with "?city=". The stored clientId is used as
     * device id when non-empty, otherwise the stored deviceId.
     */
    public final String buildUrl() {
        AppGlobalConfigEntity configEntity = new AppConfigManager().queryLatestByMainType("carbonWebUrl");
        String configUrl = "";
        if (configEntity != null && !TextUtils.isEmpty(configEntity.getConfig())) {
            configUrl = configEntity.getConfig();
        }
        String deviceId = "";
        if (!TextUtils.isEmpty(PrefsUtils.getString("clientId", ""))) {
            deviceId = PrefsUtils.getString("clientId", "");
        } else {
            deviceId = PrefsUtils.getString("deviceId", "");
        }
        String token = PrefsUtils.getString("user_token", "");
        String localCity = CityLocation.getInstance().getCityCode();
        StringBuilder url = new StringBuilder();
        url.append(configUrl)
                .append(configUrl.contains("?") ? "&city=" : "?city=")
                .append(localCity)
                .append("&appSource=")
                .append(BaseApplication.getAppPackage())
                .append("&deviceId=")
                .append(deviceId)
                .append("&token=")
                .append(token);

        // 日志中不输出 token
        Logger2.logDebug("CarbonFragment", "url:" + url.substring(0, url.length() - token.length()));
        return url.toString();
    }

    /**
     * Parses the storage permission result's message as JSON into a PermissionStatus and lets only
     * HAVE_PERMISSION pass, so nothing is shared when permission is missing. When it passes, it
     * runs a silent share of shareBean with no dialog or toast.
     */
    public final void checkPermission() {
        RxPermissions.requestStorageWithCode().map(new Function<PermissionState, PermissionStatus>() {
            @Override
            public PermissionStatus apply(PermissionState permissionState) throws Exception {
                return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
            }
        }).filter(new Predicate<PermissionStatus>() {
            @Override
            public boolean test(PermissionStatus permissionStatus) throws Exception {
                return permissionStatus == PermissionStatus.HAVE_PERMISSION;
            }

        }).flatMap(new Function<PermissionStatus, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(PermissionStatus myPerMissionStatus) throws Exception {
                return new ShareBuilder().setShowDialog(false).setSilent(true)
                        .setShowToast(false).setDataProvider(new ShareDataProvider(shareBean))
                        .start(AppUtils.getAppContext());
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Falls back to share type "0" when there is no share bean or its type is
                        // empty; the Boolean from the share itself is not inspected.
                        String shareType = shareBean != null && !TextUtils.isEmpty(shareBean.getType()) ? shareBean.getType() : "0";
                        if (mPresenter != null) {
                            ((BridgePresenter) mPresenter).userShare(shareType);
                        }

                    }
                });
    }

    /**
     * Asks the presenter to check the token only when one is stored, so logged-out users cause no
     * request.
     */
    public final void checkToken() {
        String authCode = PrefsUtils.getString("user_token", "");
        if (!TextUtils.isEmpty(authCode)) {
            mPresenter.checkTokenValid();
        }
    }

    /**
     * Detaches the web view from its parent before stopping and destroying it, then drops the
     * reference; exceptions from destroy are swallowed so teardown in onDestroy always completes.
     */
    public final void clearCache() {
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearView();
        webView.removeAllViews();
        try {
            webView.destroy();
        } catch (Exception ignore) {
        }
        webView = null;

    }

    @Override
    public void getAlipayInfo(AlipayOrderInfo alipayInfo) {

        final String orderInfo = alipayInfo.getOrderInfor();
        redirectUrl = alipayInfo.getRedirectUrl();
        orderId = alipayInfo.getOrderId();
        cancelable = alipayInfo.isMisCancelDo();

        // payV2 blocks until the pay UI finishes, so it runs on the io scheduler and the result is
        // handled on the main thread.
        Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, AliPayResult>() {
                    @Override
                    public AliPayResult apply(String s) throws Exception {
                        PayTask alipay = new PayTask(getActivity());
                        //调用sdk支付
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        final AliPayResult aliPayResult = new AliPayResult(result);
                        Logger2.logDebug("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                        return aliPayResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<AliPayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AliPayResult aliPayResult) {
                        Logger2.logDebug("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                        String resultStatus = aliPayResult.getResultStatus();
                        String memo = aliPayResult.getMemo();
                        String params = "";

                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Gson gson = new Gson();
                            String result = aliPayResult.getResult();
                            AliPayResult.ResultBean resultBean = gson.fromJson(result, AliPayResult.ResultBean.class);
                            AliPayResult.ResultBean.AlipayTradeAppPayResponseBean payResponseBean = resultBean.getAlipay_trade_app_pay_response();
                            if (payResponseBean != null) {
                                // On success with a response body, redirect parameters come from
                                // the response, e.g.
                                // "&orderId=<out_trade_no>&payStatus=9000&payMent=<total_amount>&serialNum=<trade_no>";
                                // if the body is null, redirectUrl is loaded with no parameters.
                                params = "&orderId=" + payResponseBean.getOut_trade_no() + "&payStatus=" + resultStatus + "&payMent=" + payResponseBean.getTotal_amount() +
                                        "&serialNum=" + payResponseBean.getTrade_no();
                            } else {
                                params = "";
                            }
                        } else {
                            // For status 6001 with cancelable false, only the memo is shown and
                            // the page is not redirected; any other status redirects with
                            // "&orderId=<orderId>&payStatus=<status>".
                            if (TextUtils.equals(resultStatus, "6001")) {
                                if (!cancelable) {
                                    AppUtils.showToastMessage(memo);
                                    return;
                                } else {
                                    params = "&orderId=" + orderId + "&payStatus=" + resultStatus;
                                }
                            } else {
                                params = "&orderId=" + orderId + "&payStatus=" + resultStatus;
                            }
                        }
                        // The fragment may have been destroyed while paying, in which case there
                        // is no web view to redirect.
                        if (webView != null) {
                            // params always begin with "&" and are appended as is to redirectUrl.
                            webView.loadUrl(redirectUrl + params);
                        }

                    }
                });

    }

    /**
     * Replaces the whitelist only when the tokenWhiteList entry has subType "urls" and a non-empty
     * config; otherwise the list stays as it was. The config is split on commas with no trimming,
     * so "a,b" gives ["a", "b"] and "a, b" keeps the leading space in " b".
     */
    public final void getWhiteUrls() {

        AppConfigManager appConfigManager = new AppConfigManager();

        AppGlobalConfigEntity configEntity = appConfigManager.queryLatestByMainType("tokenWhiteList");
        if (configEntity != null) {
            String subType = configEntity.getSubType();
            String config = configEntity.getConfig();
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType) && !TextUtils.isEmpty(config)) {

                String[] tokenWhiteArray = config.split(",");
                whiteUrls.clear();
                for (String url : tokenWhiteArray) {
                    whiteUrls.add(url);
                }
            }
        }
    }

    public final void initWebViewSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        // LOAD_NO_CACHE makes every load go to the network rather than reusing cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Appends the app's suffix to the default user agent, so pages keep the stock agent text
        // with this suffix at the end.
        settings.setUserAgentString(settings.getUserAgentString() + ApiConstants.userPathSuffix);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 接受第三方 cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is set per WebView, so it has to be applied to this
        // instance.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    public final void initWebView() {
        // Each JS call arriving on JS_CALL_HANDLER_NAME is passed with its callback to one shared
        // JsManager, which runs the task and answers through that callback.
        webView.setWebChromeClient(new BridgeWebChromeClient());
        final JsManager jsManager = new JsManager(new WeakReference<Context>(getActivity()).get(), webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWhiteUrls(whiteUrls);
        // Records url as the web view's load url, which refreshWebView later reads back through
        // getLoadUrl.
        webView.setLoadUrl(url);
        webView.setDownloadListener(new FileDownloadListener());
        webView.registerHandler(JS_CALL_HANDLER_NAME, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsManager.dispatchTask(data, function);
            }
        });

    }

    @Override
    public BridgePresenter initPresenter() {
        return new BridgePresenter(this);
    }

    @Override
    public void isShowLoading(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void authInfoSuccess(PersonInfo response) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.dstv_retry) {
            refreshWebView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        clearCache();
    }

    /**
     * No threadMode is given, so this runs on whatever thread posts the event.
     */
    @Subscribe
    public void onEventMainThread(RefreshTypeHolder info) {
        Logger2.logDebug("BridgeRefreshTypeEvent", "getClass().getSimpleName():" + getClass().getSimpleName());
        refreshTypeInfo.refreshType = info.getRefreshType();
    }

    @Override
    public void refreshData() {
        reloadPending = true;

        if (refreshTypeInfo.refreshType == RefreshType.REFRESH_LOGIN) {
            refreshWebView();
        } else if (refreshTypeInfo.refreshType == RefreshType.REFRESH_NO) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                refreshWebView();
            }
        }
        refreshTypeInfo.refreshType = RefreshType.REFRESH_NORMAL;

    }

    public final void refreshWebView() {
        // Marks the network as available before reloading; a ReadyFlag event can set it back to
        // false.
        netAvailable = true;
        if (webView != null) {
            String loadUrl = webView.getLoadUrl();
            Logger2.logDebug("BridgeWebViewClient", "loadUrl前-->" + loadUrl);
            // Reloads the web view's current stored address rather than the initial url, after
            // AppUtils.appendTokenToUrl processes it with the whitelist.
            loadUrl = AppUtils.appendTokenToUrl(whiteUrls, loadUrl);
            Logger2.logDebug("BridgeWebViewClient", "loadUrl后-->" + loadUrl);
            webView.loadUrl(loadUrl);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the web view, not the content view passed in, so a pull starts only when the page
        // itself is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderBean placeholderBean) {

        if (webView.canGoBack()) {
            // Sets the shared webGoBack flag before going back, so code that sees the navigation
            // can tell it was started here.
            FeatureFlags.getInstance().webGoBack = true;
            webView.goBack(); // goBack()表示返回webView的上一页面
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityChangedEvent event) {
        // 重新生成地址并刷新网页
        if (webView != null && reloadPending) {
            url = buildUrl();
            webView.setLoadUrl(url);
            refreshWebView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadyFlag readyFlag) {
        // A not-ready signal ends a running pull refresh, so the spinner does not keep going; the
        // flag is stored for the next KeywordHolder event, which shows the error state.
        if (!readyFlag.isReady() && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        netAvailable = readyFlag.isReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValuePair keyValuePair) {
        // Compares by reference, so only events carrying this fragment's own web view are handled.
        if (keyValuePair.getValue() == webView) {
            // Restores system brightness and re-enables pulling only when the shared
            // brightnessChanged flag is set, and clears the flag so this happens once.
            if (FeatureFlags.getInstance().brightnessChanged) {
                mPtrFrame.setEnabled(true);
                Window mWindow = getActivity().getWindow();
                WindowManager.LayoutParams mParams = mWindow.getAttributes();
                mParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                // 恢复系统默认亮度
                mWindow.setAttributes(mParams);
                FeatureFlags.getInstance().brightnessChanged = false;
            }
            // Stores the key as the load url, so the next refreshWebView reloads that address.
            webView.setLoadUrl(keyValuePair.getKey());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeywordHolder holder) {
        // Reloads once while needReload is set and the keyword does not start with any whitelist
        // prefix; clearing the flag first stops repeated reloads.
        if (FeatureFlags.getInstance().needReload) {
            if (!AppUtils.startsWithAny(whiteUrls, holder.getKeyword())) {
                FeatureFlags.getInstance().needReload = false;
                refreshWebView();
            }
        }
        // Shows the error layout, which holds the retry button, when netAvailable is false, and
        // the content otherwise.
        mStateView.setViewState(!netAvailable ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
    }


    @Subscribe
    public void onEventMainThread(AlipayOrderEvent event) {
        mPresenter.getAlipayOrder(event.getOrderType(), event.getOrderNo(), event.getOrderAmount(), event.getOrderExtra());
    }

    @Subscribe
    public void onEventMainThread(ItemInfo info) {
        String appID = AppConfig.getInstance().getWeixinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getTitle(); // 填小程序原始id
        req.path = info.getDescription();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = info.getCount();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * priority 1 makes EventBus deliver this before default-priority subscribers in the same
     * thread mode. It fills a PayReq from the event's fields and sends it through an API created
     * for the configured app id.
     */
    @Subscribe(priority = 1)
    public void onEventMainThread(AppInfo2 info) {
        String appID = AppConfig.getInstance().getWeixinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appID);
        PayReq request = new PayReq();
        request.appId = info.getAppName();
        request.partnerId = info.getIconUrl();
        request.prepayId = info.getMd5();
        request.nonceStr = info.getVersionName();
        request.timeStamp = info.getDownloadUrl();
        request.packageValue = info.getPackageName();
        request.sign = info.getSignature();
        api.sendReq(request);
    }

    @Subscribe
    public void onEventMainThread(H5ShareEvent event) {
        shareBean = event.getH5ShareBean();
        checkPermission();

    }

    @Subscribe
    public void onEventMainThread(PlainBean bean) {
        RouteNavigator.openMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PositionHolder holder) {
        // Only REFRESH_EVENT_CODE, which is 100, ends the pull refresh; other positions are
        // ignored.
        if (holder.getPosition() == REFRESH_EVENT_CODE) {
            if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
                mPtrFrame.refreshComplete();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(NameHolder bean) {
        // Opens the name as a URI with ACTION_VIEW in the browsable category, with component and
        // selector cleared. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
        // the application context, not an activity. Any failure, such as no handling app, shows a
        // toast.
        try {
            Uri uri = Uri.parse(bean.getName());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getAppContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToastMessage("应用未安装");
        }
    }

}
