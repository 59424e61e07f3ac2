/*
 * Shows a square pass code in the fragment's content area, either as a bitmap produced by the
 * OneCard SDK or as a web page behind a JavaScript bridge, and switches between the two when one
 * path fails. On view creation the token is read from preferences and the code view is built. A
 * gray-release user then goes through checkQrCodeStatus, which requests a code directly or
 * initialises the SDK first, while other users load the configured page. A three-second timer
 * started with each code request calls refreshQrCode unless a callback cancels it, and once three
 * refreshes have been counted the SDK cache is cleared and the page is shown instead. The shared
 * reloading flag marks that the page route is active and stops onResume and activity-result events
 * from starting SDK checks.
 */
package com.torratix.dt_car_yard.ui.yard.widget.hzbuscode;

import app.analytics.AppConfig;
import app.config.ApiConstants;
import app.data.AppConfigManager;
import app.bean.ActivityResultHolder;
import app.bean.CityHolder;
import app.bean.ExpandedFlag;
import app.bean.PositionHolder;
import app.bean.RefreshEvent;
import app.bean.TextHolder;
import app.bean.ToggleItem;
import app.rx.MvpPresenter;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.QrCodeUtils;
import app.util2.WhiteList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dallelin.OneCard;
import cn.dallelin.bean.Req;
import cn.dallelin.bean.apprequest.InitParams;
import cn.dallelin.bean.appresponse.CodeResultBean;
import cn.dallelin.listener.applistener.OnInitListener;
import cn.dallelin.listener.applistener.OnQCodeStatusListener;
import cn.dallelin.listener.applistener.OnQrCodeDataListener;

import com.torratix.dt_car_yard.R;
import com.torratix.dt_car_yard.widget.NetWorkTipView;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.hybridengine.jsbridge.BridgeHandler;
import com.torratix.hybridengine.jsbridge.BridgeWebChromeClient;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.jsbridge.DefaultHandler;
import com.torratix.hybridengine.utils.FileDownloadListener;
import com.torratix.hybridengine.utils.JsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AYardPassFragment extends BaseMvpFragment<MvpPresenter<?>> {

    public JsManager jsManager;
    /**
     * Request code that, together with 2930, makes the ActivityResultHolder handler start a status
     * check.
     */
    public static final int REFRESH_EVENT_CODE = 0x5C;
    public ConstraintLayout qrCodeContainer;
    public BridgeWebView qrWebView;
    public ImageView qrImageView;
    /**
     * Name of the bridge handler; every page call under this name is handed to
     * jsManager.dispatchTask.
     */
    public static final String JS_NATIVE_CALL_HANDLER = "dd.native.call";
    /**
     * Filled from preferences in onViewCreated with an empty-string default and passed to the SDK
     * as both auth code and token; loadQrCodePage reads the preference again instead of using this
     * field.
     */
    public String userToken;
    public NetWorkTipView networkTipView;
    public LinearLayout contentLayout;
    public OneCard oneCard;
    /**
     * Set only after a bitmap code succeeds; from then on each onResume may recheck the code
     * status.
     */
    public boolean needRefresh = false;
    /**
     * Built in createCountDownTimer after initQrCodeView, and started once per requestQrCode call.
     */
    public CountDownTimer countDownTimer;
    public String h5Url;
    public long h5TimeoutMillis = 20000; // H5加载超时时间（毫秒）
    /**
     * Counted only by refreshQrCode while online and never reset, so once it reaches 3 every later
     * online refresh takes the cache-clearing path.
     */
    public int refreshCount = 0;
    /**
     * True while the page route is in use; checkQrCodeStatus clears it, and the page-fallback
     * branches set it again.
     */
    public boolean reloading = false;
    /**
     * Zero means no page load is being timed; loadQrCodePage sets it and a progress-100 event
     * clears it.
     */
    public long h5LoadStartTime; // 记录H5加载开始时间

    @Override
    public MvpPresenter<?> initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_hz_buscode;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initOnClick() {
    }

    @Override
    public void refreshData() {
    }

    /**
     * Only onFinish does anything: three seconds after start, with one-second ticks ignored, it
     * refreshes the code unless a request callback has cancelled it first.
     */
    public final void createCountDownTimer() {
        countDownTimer = new CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                refreshQrCode();
            }
        };
    }

    /**
     * 发送乘车码id
     */
    public final void postCarCodeId() {
        // Posts only when the arguments carry a non-empty "car_code_id"; otherwise nothing is
        // sent.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            EventBus.getDefault().post(new TextHolder(getArguments().getString("car_code_id")));
        }
    }

    /**
     * Takes the latest "hzTrafficCodeWebUrl" config entry; a missing or empty entry leaves h5Url
     * as it was.
     */
    public final void loadConfigUrl() {
        AppGlobalConfigEntity item = new AppConfigManager().queryLatestByMainType("hzTrafficCodeWebUrl");
        if (item != null && !TextUtils.isEmpty(item.getConfig())) {
            h5Url = item.getConfig();
        }
    }

    /**
     * 发送乘车码状态
     *
     * @param status 乘车码状态
     */
    public final void postCarCodeStatus(boolean status) {
        // Uses the same argument guard as postCarCodeId and sends the id with the given status.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            EventBus.getDefault().post(new ToggleItem(getArguments().getString("car_code_id"), status));
        }
    }

    /**
     * 设置二维码显示
     */
    public void initQrCodeView() {

        // Read once, before the view is built, and it decides the SDK path or the page path below.
        boolean isInGrayRelease = WhiteList.isUserInGrayRelease();

        contentLayout = findViewById(R.id.content_layout);
        // Clears any network tip or earlier container, so only one code container is shown at a
        // time.
        contentLayout.removeAllViews();

        qrCodeContainer = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_hz_qr_code, contentLayout, false);
        qrWebView = qrCodeContainer.findViewById(R.id.qr_code);
        qrImageView = qrCodeContainer.findViewById(R.id.iv_qrcode);

        // Side length is the screen width minus 124dp, e.g. 1080px at density 3 gives 1080 - 372 =
        // 708; a 1440px screen at density 2 gives 1192, which is at least 1000 and is cut to 990.
        float ratio = getContext().getResources().getDisplayMetrics().density;
        int newSize = (int) (AppUtils.getScreenWidth() - 124 * ratio);
        if (newSize >= 1000) {
            newSize = 990;
        }

        // Both views get the same square; these layout sizes later become the bitmap size and the
        // width/height parameters of the page URL.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) qrWebView.getLayoutParams();
        params.width = newSize;
        params.height = newSize;
        qrWebView.setLayoutParams(params);

        ConstraintLayout.LayoutParams qrImageParams = (ConstraintLayout.LayoutParams) qrImageView.getLayoutParams();
        qrImageParams.width = newSize;
        qrImageParams.height = newSize;
        qrImageView.setLayoutParams(qrImageParams);

        contentLayout.addView(qrCodeContainer);
        // Loads the page URL before either route runs, because both SDK failures and the normal
        // route may load the page.
        loadConfigUrl();

        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The web view is set up even on the SDK route, since SDK errors fall back to the page.
        configWebSettings(qrWebView);
        registerJsBridge(qrWebView);

        postCarCodeId();
        postCarCodeStatus(true);

        if (isInGrayRelease) {
            qrImageView.setVisibility(View.VISIBLE);
            qrWebView.setVisibility(View.GONE);
            Logger2.logDebug("makeqrcode", "初始化一码通");
            checkQrCodeStatus();
        } else {
            qrImageView.setVisibility(View.GONE);
            qrWebView.setVisibility(View.VISIBLE);
            if (AppUtils.isNetworkConnected()) {
                // Set before the load so that onResume and activity-result events do not start SDK
                // checks while the page is used.
                reloading = true;
                loadH5Page();
            } else {
                showNetworkTip();
            }
        }
    }

    /**
     * The timer starts before the SDK call; both callbacks cancel it, so if neither comes within
     * three seconds onFinish calls refreshQrCode. The oneCard instance used here is created in
     * checkQrCodeStatus.
     */
    public final void requestQrCode() {
        Logger2.logDebug("makeqrcode", "开始获取二维码");
        Logger2.logDebug("countDownTimer", "start");
        countDownTimer.start();
        oneCard.getQrCode(userToken, new OnQrCodeDataListener() {
            @Override
            public void onError(Req req) {
                dismissLoading();
                countDownTimer.cancel();
                Logger2.logDebug("countDownTimer", "cancel");
                Logger2.logDebug("makeqrcode", "获取码失败" + req.getMsg());
                // SDKErr1008 shows the network tip; SDKErr1006 while online only posts
                // ExpandedFlag(true); any other code, including SDKErr1006 while offline, is
                // tracked and the page is loaded instead.
                if (req.getCode().equals("SDKErr1008")) {
                    showNetworkTip();
                } else if (req.getCode().equals("SDKErr1006") && AppUtils.isNetworkConnected()) {
                    EventBus.getDefault().post(new ExpandedFlag(true));
                } else {
                    AppUtils.trackEventWithClass(req.code + req.getMsg(), "LixianmaLoadFailed");
                    qrImageView.setVisibility(View.GONE);
                    qrWebView.setVisibility(View.VISIBLE);
                    reloading = true;
                    loadH5Page();
                }
            }

            @Override
            public void onSuccess(CodeResultBean code) {
                Logger2.logDebug("makeqrcode", "获取码成功");
                Logger2.logDebug("countDownTimer", "cancel");
                countDownTimer.cancel();
                dismissLoading();
                // Marks that a bitmap code is showing, so later onResume calls recheck its status.
                needRefresh = true;
                qrImageView.setVisibility(View.VISIBLE);
                // If hiding the web view throws, the method returns without drawing the bitmap.
                try {
                    qrWebView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // logo大小为正方形二维码的比例值
                float QR_LOGO_BITMRP_SIZE = 0.1f;
                // The bitmap takes the image view's layout size, i.e. the square computed in
                // initQrCodeView.
                Bitmap bitmap = QrCodeUtils.createQrCodeWithLogo(code.getBitmapStr(),
                        qrImageView.getLayoutParams().width,
                        qrImageView.getLayoutParams().height,
                        Color.BLACK,
                        Color.WHITE,
                        BitmapFactory.decodeResource(getResources(), R.drawable.qr_ok_center),
                        QR_LOGO_BITMRP_SIZE);
                qrImageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Switches to the page without touching the reloading flag, unlike the other fallback paths.
     */
    public void showQrCodeWebView() {
        qrImageView.setVisibility(View.GONE);
        qrWebView.setVisibility(View.VISIBLE);
        loadH5Page();
    }

    /**
     * 注册Jsbridge相关的handler
     */
    public final void registerJsBridge(BridgeWebView webView) {
        // A new JsManager is bound to the given web view, and the named bridge handler passes
        // every call to it.
        webView.setWebChromeClient(new BridgeWebChromeClient());
        jsManager = new JsManager(getContext(), webView);

        webView.setDefaultHandler(new DefaultHandler());
        webView.setDownloadListener(new FileDownloadListener());
        webView.registerHandler(JS_NATIVE_CALL_HANDLER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsManager.dispatchTask(data, function);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public final void configWebSettings(WebView webView) {

        // JavaScript and DOM storage are on for the bridge page, and LOAD_NO_CACHE makes each load
        // fetch the page again. The user agent keeps the default string and adds the app suffix.
        WebSettings webSettings = webView.getSettings();
        // 基础配置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(AppUtils.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ApiConstants.userPathSuffix);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // 只允许通过file schemes 访问本地文件，而不允许使用从该文件加载的JavaScript去访问其它本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 禁止使用file schemes去访问其它域的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // https页面按兼容模式加载http资源（不加载http脚本等主动内容）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置允许第三方cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    /**
     * Clears reloading and shows loading, and creates oneCard on first use. A status error leads
     * to SDK initialisation, while success leads straight to requestQrCode; the loading indicator
     * is dismissed later by those calls' callbacks.
     */
    public final void checkQrCodeStatus() {
        reloading = false;
        showLoading();
        Logger2.logDebug("makeqrcode", "showLoading");
        if (oneCard == null) {
            oneCard = new OneCard(getContext());
        }
        oneCard.getQrCodeStatus(userToken, new OnQCodeStatusListener() {
            @Override
            public void onError(Req req) {
                // 未初始化或者其他错误
                Logger2.logDebug("makeqrcode", "showLoading1" + req.getMsg());
                initOneCardSdk();
            }

            @Override
            public void onSuccess(Req req) {
                // 已经初始化过，直接请求二维码
                Logger2.logDebug("makeqrcode", "已经初始化过了");
                requestQrCode();
            }
        });
    }

    /**
     * Creates the tip view once and replaces the content with it; if no context is available and
     * no tip exists yet, the content is just cleared.
     */
    public final void showNetworkTip() {
        if (networkTipView == null && getContext() != null) {
            networkTipView = new NetWorkTipView(getContext());
        }

        // CityHolder("loadH5") is posted here only when offline.
        if (!AppUtils.isNetworkConnected()) {
            EventBus.getDefault().post(new CityHolder("loadH5"));
        }

        contentLayout.removeAllViews();
        if (networkTipView != null) {
            contentLayout.addView(networkTipView);
            // The refresh button only posts CityHolder("refreshPage") through refreshPage.
            networkTipView.setRefreshListener(view -> refreshPage(view));
        }
    }

    /**
     * Same layout as showNetworkTip, but with a timeout message, and the retry button restores the
     * code container and reloads the page.
     */
    public final void showH5TimeoutTip() {
        if (networkTipView == null && getContext() != null) {
            networkTipView = new NetWorkTipView(getContext());
        }

        if (!AppUtils.isNetworkConnected()) {
            EventBus.getDefault().post(new CityHolder("loadH5"));
        }

        contentLayout.removeAllViews();
        if (networkTipView != null) {
            contentLayout.addView(networkTipView);
            networkTipView.setContent("乘车码请求超时，请重试");
            networkTipView.setRefreshListener(view -> AYardPassFragment.this.retryLoadH5(view));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard avoids registering twice when the view is created again for the same fragment
        // instance, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops onFinish from refreshing after the views are gone; releaseWebView
        // then nulls qrWebView, which makes onResume skip its check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releaseWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refreshQrCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            Logger2.logDebug("makeqrcode", "refresh");
            // Skipped while the page route is active or after the web view has been released.
            if (!reloading && qrWebView != null && qrImageView != null) {
                checkQrCodeStatus();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty token is still passed on, to the SDK and into the page URL.
        userToken = PrefsUtils.getString("user_token", "");
        initQrCodeView();
        createCountDownTimer();
    }

    /**
     * The web view is destroyed and detached, and nulling the field lets later null checks see
     * that it is gone.
     */
    public void releaseWebView() {
        if (qrWebView != null) {
            qrWebView.destroy();
            qrCodeContainer.removeView(qrWebView);
            qrWebView = null;
        }
    }

    /**
     * Builds init parameters from AppConfig and uses the user token as both auth code and token.
     * oneCard must already exist; it is created in checkQrCodeStatus, and refreshQrCode calls this
     * only when it is non-null.
     */
    public final void initOneCardSdk() {
        InitParams params = new InitParams();
        params.setAppId(AppConfig.getInstance().getAppKey());
        params.setAuthCode(userToken);
        params.setToken(userToken);
        params.setAppPirKey(AppConfig.getInstance().getSignKey());
        params.setChannel(AppConfig.getInstance().getAppType());
        params.setAppDataSignKey(AppConfig.getInstance().getSignKeyLong());

        oneCard.init(params, new OnInitListener() {
            @Override
            public void onError(Req req) {
                Logger2.logDebug("makeqrcode", "showLoading2" + req.getMsg());
                dismissLoading();
                // While online, the five listed codes are only excluded from tracking; every init
                // error still falls back to the page. While offline, the network tip is shown.
                if (AppUtils.isNetworkConnected()) {
                    if (!req.getCode().equals("Error50005")
                            && !req.getCode().equals("Error50006")
                            && !req.getCode().equals("Error50007")
                            && !req.getCode().equals("Error50008")
                            && !req.getCode().equals("SDKErr1008")) {
                        AppUtils.trackEventWithClass(req.code + req.getMsg(), "LixianmaLoadFailed");
                    }
                    qrImageView.setVisibility(View.GONE);
                    qrWebView.setVisibility(View.VISIBLE);
                    reloading = true;
                    loadH5Page();
                } else {
                    showNetworkTip();
                }
            }

            @Override
            public void onSuccess(Req req) {
                Logger2.logDebug("makeqrcode", "初始化成功");
                // If the page route has been chosen meanwhile, success only stops loading and the
                // timer; otherwise it rechecks status, which then requests a code.
                if (reloading) {
                    dismissLoading();
                    countDownTimer.cancel();
                } else {
                    checkQrCodeStatus();
                }
            }
        });
    }

    /**
     * Does nothing before oneCard exists. While online, counts 0, 1 and 2 recheck status, and at
     * count 3 and beyond the cache is cleared, the SDK re-initialised and the page loaded; offline
     * calls always recheck and are not counted.
     */
    public void refreshQrCode() {
        Logger2.logDebug("makeqrcode", "刷新码");
        if (oneCard != null) {
            if (AppUtils.isNetworkConnected()) {
                if (refreshCount < 3) {
                    checkQrCodeStatus();
                } else {
                    oneCard.removeAllCache();
                    initOneCardSdk();
                    Logger2.logDebug("makeqrcode", "清理缓存");
                    qrImageView.setVisibility(View.GONE);
                    qrWebView.setVisibility(View.VISIBLE);
                    reloading = true;
                    loadH5Page();
                }
                refreshCount++;
            } else {
                checkQrCodeStatus();
            }
        }
    }

    public final void loadH5Page() {
        Logger2.logDebug("makeqrcode", "加载H5");
        // Posted to the web view's queue, so qrWebView must be non-null when this is called.
        qrWebView.post(() -> loadQrCodePage());
    }

    /**
     * Retries the config when the URL is empty and loads nothing if it is still empty. The URL
     * carries the stored token and the pixel size, e.g. "?token=abc&width=708&height=708", and the
     * start time is recorded for the timeout and cost checks.
     */
    private void loadQrCodePage() {
        Logger2.logDebug("makeqrcode", "加载H5" + h5Url);
        if (TextUtils.isEmpty(h5Url)) {
            loadConfigUrl();
        }
        if (!TextUtils.isEmpty(h5Url)) {
            String finalUrl = h5Url + "?token=" + PrefsUtils.getString("user_token", "") + "&width=" + qrWebView.getLayoutParams().width + "&height=" + qrWebView.getLayoutParams().height;
            h5LoadStartTime = System.currentTimeMillis(); // 记录H5加载开始时间
            qrWebView.loadUrl(finalUrl);
            dismissLoading();
            EventBus.getDefault().post(new CityHolder("loadH5"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultHolder activityResultHolder) {
        int requestCode = activityResultHolder.requestCode;
        // Either request code triggers a status check, but only while the SDK route is active.
        if (requestCode == REFRESH_EVENT_CODE || requestCode == 2930) {
            if (!reloading) {
                checkQrCodeStatus();
            }
        }
    }

    /**
     * 提升接收优先级
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PositionHolder eventHolder) {
        if (eventHolder.getPosition() == 100) {
            // The cost is tracked only once per load, because the start time is cleared right
            // after.
            if (h5LoadStartTime > 0) {
                Logger2.logDebug("makeqrcode", "H5加载成功");
                // H5 进度 100%，计算耗时并埋点
                long loadEndTime = System.currentTimeMillis();
                long costTime = loadEndTime - h5LoadStartTime;
                AppUtils.trackEventWithCost("", String.valueOf(costTime), "DallelinLoadSuccess");
                h5LoadStartTime = 0; // 重置，避免重复埋点
            }
            return;
        } else {
            long currentTime = System.currentTimeMillis();
            // Any progress below 100 arriving at least 20000ms after the load began shows the
            // timeout tip, e.g. progress 40 at start + 21000ms; progress events are ignored when
            // no load is being timed.
            if (h5LoadStartTime != 0 && currentTime - h5LoadStartTime >= h5TimeoutMillis) {
                reloading = true;
                showH5TimeoutTip();
            }
        }
    }

    /**
     * Static, so it touches no fragment state and only broadcasts the refresh request.
     */
    public static void refreshPage(View view) {
        EventBus.getDefault().post(new CityHolder("refreshPage"));
    }

    /**
     * Replaces the tip with the code container again; reloading stays true as set by the timeout
     * handler.
     */
    private void retryLoadH5(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(qrCodeContainer);
        loadH5Page();
    }
}
