/*
 * Hosts a web page inside a JavaScript-bridged web view and turns the events that the page and the
 * bridge post on EventBus into native actions. These actions are header and title changes,
 * progress and pull-to-refresh state, history navigation, file picking, sharing, and Alipay and
 * WeChat payments. Page-start events (KeyValuePair) and page-finish events (KeywordHolder) drive
 * the header. Each payment result is turned back into a redirect URL that is loaded into the same
 * web view. State is shared through the FeatureFlags singleton (goingBack, backRefreshPending,
 * rightViewCustomized) and through refreshTypeInfo, which onResume reads once and then resets.
 * Subscribers are registered only between onStart and onStop, and initView must run before
 * initOnClick and before the first onResume.
 */
package com.torratix.hybridengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ApiConstants;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AliPayResult;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.RefreshTypeInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.hybridengine.event.Alipayauth;
import com.torratix.hybridengine.event.H5BackEvent;
import com.torratix.hybridengine.event.H5CloseEvent;
import com.torratix.hybridengine.event.H5HideEvent;
import com.torratix.hybridengine.event.H5SetLeftEvent;
import com.torratix.hybridengine.event.H5SetRightEvent;
import com.torratix.hybridengine.event.H5ShareEvent;
import com.torratix.hybridengine.jsbridge.BridgeHandler;
import com.torratix.hybridengine.jsbridge.BridgeWebChromeClient;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.jsbridge.DefaultHandler;
import com.torratix.hybridengine.mvp.BridgeContract;
import com.torratix.hybridengine.mvp.BridgePresenter;
import com.torratix.hybridengine.utils.AndroidBug5497Workaround;
import com.torratix.hybridengine.utils.FileDownloadListener;
import com.torratix.hybridengine.utils.JsManager;
import com.torratix.hybridengine.utils.ResultCallBack;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.data.AppConfigManager;

import io.reactivex.ObservableSource;

import app.bean.ActiveFlag;
import app.bean.AlipayOrderEvent;
import app.bean.AppInfo2;
import app.bean.FileChooserCallbacks;
import app.bean.ItemInfo;
import app.bean.KeyValuePair;
import app.bean.KeywordHolder;
import app.bean.NameHolder;
import app.bean.NativeAlipayEvent;
import app.bean.PlaceholderBean;
import app.bean.PlainBean;
import app.bean.PositionHolder;
import app.bean.ReadyFlag;
import app.bean.RefreshTypeHolder;
import app.bean.TagHolder;
import app.bean.UrlHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;

import app.common.ShareDataProvider;

import app.analytics.AppConfig;
import app.analytics.FeatureFlags;
import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import alertview.RxAlertView;

import share.ShareBuilder;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

/**
 * h5引擎
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/hybridengine/bridge")
public class BridgeActivity extends BaseMvpActivity<BridgePresenter>
        implements PtrHandler, BridgeContract.View {
    /**
     * Default header back icon; it is hidden when the page installs a custom left action through
     * H5SetLeftEvent.
     */
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    /**
     * Alternate back icon shown in place of mIfvBack after H5SetLeftEvent; its click runs a page
     * JavaScript function instead of navigating.
     */
    @BindView(2925)
    public IconFontView mIfvBackOther;
    @BindView(R2.id.ifv_close)
    public IconFontView mIfvClose;
    @BindView(R2.id.tv_header_title)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.iv_right)
    public ImageView mIvRight;
    @BindView(R2.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.fl_webView)
    public FrameLayout flWebView;
    @BindView(R2.id.pb)
    public ProgressBar mPb;
    @BindView(R2.id.header)
    public View mHeader;
    /**
     * Built in code in initView rather than bound, then added to flWebView; clearCache sets it to
     * null on destroy, which is why the payment handlers check it before loading.
     */
    private BridgeWebView mWebView;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.tv_url)
    public TextView mTvUrl;
    /**
     * Bridge handler name whose calls are all forwarded to JsManager.dispatchTask together with
     * their reply callback.
     */
    private static final String sFunction = "dd.native.call";
    /**
     * Bridge handler name whose params.value decides whether the native header is shown, by way of
     * an H5HideEvent.
     */
    private static final String sFunctioncloseNavi = "biz.navbar.setVisible";
    private static final int FILE_CHOOSER_RESULT_CODE = 101;

    /**
     * Put into msg.what on every Alipay result message sent to mHandler and mNewHandler.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * URL prefixes read from the "tokenWhiteList" config by getWhiteUrls. The list is handed to
     * the web view, used by refreshWebView when appending the token, and matched in the
     * page-finish handler.
     */
    private ArrayList<String> whiteUrlList = new ArrayList<>();
    /**
     * Set by ReadyFlag events and reset to true by refreshWebView; the page-finish handler uses it
     * to choose between the content state and the error state.
     */
    private boolean mNoError = true;
    private JsManager mJsManager;

    /**
     * Pending file-chooser answers delivered by FileChooserCallbacks. Every path in
     * showSelectPhoto answers the array form first if it is non-null, otherwise the single form,
     * and then clears it so the same callback is not answered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    @BindView(R2.id.multiStateView)
    public MultiStateView mStateView;
    /**
     * Retry button inside state-view child 1; it is found in initView and wired in initOnClick.
     */
    private DtShapeTextView mDstvRetry;
    /**
     * Filled by RouteNavigator.injectTarget in initView from the "bridge_url" route extra;
     * initWebView calls contains on it, so it must be non-null by then.
     */
    @Autowired(name = "bridge_url")
    public String mUrl;
    /**
     * Decides what the next onResume does. It is set by RefreshTypeHolder events, by initView and
     * by clearCache, and onResume resets it to REFRESH_NORMAL after acting.
     */
    private RefreshTypeInfo refreshTypeInfo = new RefreshTypeInfo();
    /**
     * When true, pull-to-refresh is switched off again at each page start.
     */
    @Autowired(name = "bridge_pulltorefreshdisable")
    public boolean mPullToRefreshDisable;
    private H5ShareBean mH5ShareBean;
    /**
     * When true (set by H5SetRightEvent), taps on the right header view are reported to the page
     * through mCallBackFunction instead of opening help.
     */
    private boolean mControl;
    private CallBackFunction mCallBackFunction;
    private CallBackFunction callBackFunctionShare;
    private CallBackFunction mCallBackFunctionAli;
    /**
     * mOrderId, mRedirectUrl and mIsCancelDo are written before a payment thread starts and are
     * read later when its result message reaches the handler.
     */
    private String mOrderId;
    private String mRedirectUrl;
    private boolean mIsCancelDo = true;
    /**
     * Redirect base saved from an AppInfo2 event; the later ActiveFlag event appends the WeChat
     * payment status to it.
     */
    private String mWxRedirectUrl;

    /**
     * Records the action for the next onResume. Cancelling delivery, which EventBus allows in
     * POSTING mode, keeps lower-priority subscribers from also receiving the event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(RefreshTypeHolder event) {
        Logger2.logDebug("BridgeRefreshTypeEvent", "getClass().getSimpleName():" + getClass().getSimpleName());
        refreshTypeInfo.refreshType = event.getRefreshType();
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Steps the web history back one page when there is one. Unlike back(), it neither sets
     * backRefreshPending nor closes the activity when there is no history.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final PlaceholderBean event) {
        if (mWebView.canGoBack()) {
            FeatureFlags.getInstance().goingBack = true;
            mWebView.goBack();
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * A failed load stops a running pull-to-refresh spinner; the flag is then kept for the
     * page-finish handler to pick the error view.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ReadyFlag event) {
        if (!event.isReady() && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        mNoError = event.isReady();
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Page-start notification. Events carrying a different web view are ignored by comparing
     * object identity.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(KeyValuePair event) {
        if (event.getValue() != mWebView) {
            return;
        }
        Logger2.logDebug("BridgeActivity", "event-->" + event.getKey());
        // If the previous page customised the right header view, it is hidden and the window
        // brightness override is cleared (-1 is WindowManager's "no override"). The enable(true)
        // here is then replaced by the pull-to-refresh setting two steps later.
        if (FeatureFlags.getInstance().rightViewCustomized) {
            mPtrFrame.setEnabled(true);
            Window window = getWindow();
            WindowManager.LayoutParams load = window.getAttributes();
            load.screenBrightness = -1;
            window.setAttributes(load);
            hideRightView();
            FeatureFlags.getInstance().rightViewCustomized = false;
        }
        mPtrFrame.setEnabled(!mPullToRefreshDisable);
        mTvUrl.setText(event.getKey());
        mWebView.setLoadUrl(event.getKey());
        // The progress bar stays hidden during a back navigation that is waiting for its refresh
        // decision.
        if (!FeatureFlags.getInstance().backRefreshPending) {
            mPb.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Page-finish notification. It updates the tracked URL, settles a pending back refresh, sets
     * the title and state view, and hides the progress bar.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(KeywordHolder holder) {
        mWebView.setLoadUrl(holder.getKeyword());
        // After back(), the page is reloaded once unless AppUtils.startsWithAny matches the URL
        // against whiteUrlList; clearing the flag first stops the reload's own finish event from
        // triggering another one.
        if (FeatureFlags.getInstance().backRefreshPending && !AppUtils.startsWithAny(whiteUrlList, holder.getKeyword())) {
            FeatureFlags.getInstance().backRefreshPending = false;
            refreshWebView();
        }
        mTvHeaderTitle.setText(TextUtils.isEmpty(mWebView.getTitle()) || mWebView.getTitle().startsWith("http") ? "" : mWebView.getTitle());
        mStateView.setViewState(mNoError ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_ERROR);
        isShowClose();
        mPb.setVisibility(View.GONE);
        EventBus.getDefault().cancelEventDelivery(holder);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UrlHolder holder) {
        // The close icon is shown only while the web view has history to go back to.
        isShowClose();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(TagHolder holder) {
        // Shows the page-supplied title, with null turned into an empty string.
        mTvHeaderTitle.setText(TextUtils.isEmpty(holder.getTag()) ? "" : holder.getTag());
    }

    private void hideRightView() {
        mTvHeaderRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(H5HideEvent event) {
        // Posted by the sFunctioncloseNavi bridge handler; true shows the header and false hides
        // it.
        if (event.getShowNavigation()) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FileChooserCallbacks holder) {
        // The callbacks are stored before the permission request so that showSelectPhoto can
        // answer whichever one is set.
        uploadMessage = holder.getUploadMessage();
        uploadMessageAboveL = holder.getUploadMessageArray();
        Logger2.logDebug("BridgeActivity", "WebViewOpenFileChooserEvent");
        // The photo source sheet opens only if the camera permission comes back granted.
        checkPhotoPermission();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(Alipayauth event) {
        // The callback is kept so that authInfoSuccess can answer the page once the presenter
        // finishes the Alipay user-info request.
        mCallBackFunctionAli = event.getCallBackFunction();
        mPresenter.getAlipayUserInfoStr();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(H5BackEvent event) {
        // Goes through the same history-aware back logic as the header back icon.
        back();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(H5CloseEvent event) {
        finish();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(AlipayOrderEvent event) {
        // The presenter fetches the signed order; the result arrives in getAlipayInfo, which
        // starts the payment.
        mPresenter.getAlipayOrder(event.getOrderType(), event.getOrderNo(), event.getOrderAmount(), event.getOrderExtra());
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Uses the default POSTING mode and does not cancel delivery, so lower-priority subscribers
     * also receive this event.
     */
    @Subscribe(priority = 1)
    public void onEventMainThread(ItemInfo event) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWeixinAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = event.getTitle();    // 填小程序原始id
        req.path = event.getDescription();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = event.getCount();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Subscribe(priority = 1)
    public void onEventMainThread(ActiveFlag event) {
        // Result of the WeChat payment started from AppInfo2: active gives "?status=0" and
        // inactive gives "?status=1". This relies on an earlier AppInfo2 event having stored
        // mWxRedirectUrl.
        String url = event.isActive() ? "?status=0" : "?status=1";
        mWebView.loadUrl(mWxRedirectUrl + url);
    }

    @Subscribe(priority = 1)
    public void onEventMainThread(AppInfo2 event) {
        // Each PayReq field is filled from the AppInfo2 getter shown beside it; the redirect base
        // used by the ActiveFlag handler is saved before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWeixinAppId());
        PayReq req = new PayReq();
        req.appId = event.getAppName();
        req.partnerId = event.getIconUrl();
        req.prepayId = event.getMd5();
        req.nonceStr = event.getVersionName();
        req.timeStamp = event.getDownloadUrl();
        req.packageValue = event.getPackageName();
        req.sign = event.getSignature();
        mWxRedirectUrl = event.getFileSize();
        api.sendReq(req);
    }

    /**
     * Created during construction, so it handles messages on the main thread. It receives the
     * result map from the payment thread in getAlipayInfo and loads mRedirectUrl with a status
     * query suffix.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            String memo = payResult.getMemo();
            String url;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                String result = payResult.getResult();
                Gson gson = new Gson();
                AliPayResult.ResultBean resultBean = gson.fromJson(result, AliPayResult.ResultBean.class);
                AliPayResult.ResultBean.AlipayTradeAppPayResponseBean alipayResponseBean = resultBean.getAlipay_trade_app_pay_response();
                if (alipayResponseBean != null) {
                    String orderId = alipayResponseBean.getOut_trade_no();
                    String payment = alipayResponseBean.getTotal_amount();
                    String serialNum = alipayResponseBean.getTrade_no();
                    // For example, order "A1" with amount "9.90" and trade "T7" gives the suffix
                    // "&orderId=A1&payStatus=9000&payMent=9.90&serialNum=T7", which is appended
                    // as-is to mRedirectUrl.
                    url = "&orderId=" + orderId + "&payStatus=" + resultStatus + "&payMent=" + payment + "&serialNum=" + serialNum;
                } else {
                    // A success without a response body loads mRedirectUrl unchanged.
                    url = "";
                }
            } else if (TextUtils.equals(resultStatus, "6001")) {
                //该笔订单用户中途取消
                if (!mIsCancelDo) {
                    AppUtils.showToastMessage(memo);
                    return;
                }
                url = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
            } else {
                // Any other status, such as a failure, sends the stored order id together with the
                // raw status code.
                url = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
            }
            // The result can arrive after onDestroy has run clearCache and set the web view to
            // null.
            if (mWebView == null) {
                return;
            }
            mWebView.loadUrl(mRedirectUrl + url);
        }
    };

    /**
     * Reloads the URL last recorded by the web view, with a token appended by
     * AppUtils.appendTokenToUrl according to whiteUrlList. Pull-to-refresh, the retry button, the
     * page-finish handler and onResume with REFRESH_LOGIN all use it.
     */
    private void refreshWebView() {
        // The error flag is cleared first so that the coming page-finish event shows content
        // unless a new ReadyFlag reports failure.
        mNoError = true;
        if (mWebView != null) {
            String loadUrl = mWebView.getLoadUrl();
            Logger2.logDebug("BridgeActivity", "refreshWebView loadUrl:" + loadUrl);
            String url = AppUtils.appendTokenToUrl(whiteUrlList, loadUrl);
            mWebView.loadUrl(url);
        }
    }


    /**
     * Tears the web view down on destroy: it is detached, loading stops, JavaScript is disabled,
     * and the view is destroyed, with any exception from destroy ignored.
     */
    private void clearCache() {
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearView();
        mWebView.removeAllViews();
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        // Handlers that can still fire after this point, such as the payment handlers, check for
        // null.
        mWebView = null;
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
    }

    /**
     * The right help icon either reports the tap to the page (when the page took control through
     * H5SetRightEvent) or loads the fixed help page.
     */
    private void toHelp() {
        if (mControl) {
            if (mCallBackFunction == null) {
                return;
            }
            mCallBackFunction.onCallBack(new ResultCallBack().onResultCallBack(0, "成功", null));
        } else {
            mWebView.loadUrl("https://help.transit.example/guide/list.do");
        }
    }

    /**
     * The presenter checks token validity only when a token is stored.
     */
    private void checkToken() {
        String token = PrefsUtils.getString("user_token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        mPresenter.checkTokenValid();
    }

    /**
     * Order matters here. injectTarget fills mUrl before initWebView reads it, getWhiteUrls fills
     * the list before initWebView passes it on, and the header starts hidden until initWebView
     * decides from the URL.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mIfvBack, "按钮，返回");
        }
        mHeader.setVisibility(View.GONE);
        RouteNavigator.injectTarget(this);
        // The web view is created with this activity as its context.
        this.mWebView = new BridgeWebView(new WeakReference<Context>(this).get());
        flWebView.addView(mWebView);
        checkToken();
        mDstvRetry = mStateView.getView(1).findViewById(R.id.dstv_retry);
        // The bridge code can reach the title view, the pull-to-refresh frame and the right icon
        // through these tags on the web view.
        mWebView.setTag(R.id.key_tvTitle, mTvHeaderTitle);
        mWebView.setTag(R.id.key_ptrframe, mPtrFrame);
        mWebView.setTag(R.id.key_ivRight, mIvRight);
        mIvRight.setImageResource(R.drawable.order_bus_help);
        getWhiteUrls();
        initWebViewSetting();
        initWebView();
        // initWebView only hands mUrl to setLoadUrl. The first loadUrl call made here comes from
        // refreshWebView in the first onResume, which this value selects.
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
        // Exposes a WebInterface object to page scripts under the name "android_js".
        mWebView.addJavascriptInterface(new WebInterface(this), "android_js");
    }

    @Override
    public void initOnClick() {
        // Every click lands in onClick, which tells the views apart by id.
        mIfvBack.setOnClickListener(this);
        mIfvClose.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvHeaderRight.setOnClickListener(this);
        // mDstvRetry is looked up in initView, so this method must run after it.
        mDstvRetry.setOnClickListener(this);
    }

    /**
     * Installs the clients and handlers, records the start URL, and picks the header mode from
     * that URL.
     */
    private void initWebView() {
        mWebView.setWebChromeClient(new BridgeWebChromeClient());
        mJsManager = new JsManager(this, mWebView);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWhiteUrls(whiteUrlList);
        mWebView.setLoadUrl(mUrl);
        // For example, a start URL with "?hiddenNavBar=true" hides the native header and lets the
        // page draw under a transparent status bar; any other URL shows the header.
        if (mUrl.contains("hiddenNavBar=true")) {
            mHeader.setVisibility(View.GONE);
            try {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mHeader.setVisibility(View.VISIBLE);
        }
        mWebView.setDownloadListener(new FileDownloadListener());
        mWebView.registerHandler(sFunction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // JsManager parses the call and answers through the supplied callback.
                mJsManager.dispatchTask(data, function);
            }
        });
        mWebView.registerHandler(sFunctioncloseNavi, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects a payload such as {"params":{"value":false}}; malformed JSON is printed,
                // and no event is posted.
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject params = json.getJSONObject("params");
                    Boolean value = params.getBoolean("value");
                    EventBus.getDefault().post(new H5HideEvent(value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * JavaScript, DOM storage, database and geolocation are on. Caching is off, so every load goes
     * to the network, and file and content access are allowed while file-URL scripts are kept from
     * other origins.
     */
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(AppUtils.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Appends ApiConstants.userPathSuffix to the platform's default user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ApiConstants.userPathSuffix);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportMultipleWindows(true);      //允许网页执行window.open()打开新窗口
        webSettings.setAllowContentAccess(true);      //启用或禁用WebView中的内容URL访问
        webSettings.setAllowFileAccess(true);     //启用或禁用WebView访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);        //是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);       //是否允许通过file url加载的Javascript访问任意来源
        // Mixed content follows the platform's compatibility mode rather than blocking every HTTP
        // sub-resource.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are accepted for this web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, View header) {
        // Tests the web view instead of the passed content view, so a pull starts refreshing only
        // when the page is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);

    }

    /**
     * With history, it goes back one page and sets backRefreshPending so that the page-finish
     * handler decides whether to reload. Without history, it falls through to the default back
     * action, which closes the activity.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            FeatureFlags.getInstance().goingBack = true;
            FeatureFlags.getInstance().backRefreshPending = true;
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bridge;
    }

    @Override
    public BridgePresenter initPresenter() {
        return new BridgePresenter(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The spinner is ended later by PositionHolder reaching 100 or by a failing ReadyFlag.
        refreshWebView();
    }

    /**
     * Called by the presenter with a signed order. The redirect and order fields are stored before
     * the payment thread starts, because mHandler reads them when the result arrives.
     */
    @Override
    public void getAlipayInfo(AlipayOrderInfo alipayOrderInfo) {
        final String orderInfor = alipayOrderInfo.getOrderInfor();
        mRedirectUrl = alipayOrderInfo.getRedirectUrl();
        mOrderId = alipayOrderInfo.getOrderId();
        mIsCancelDo = alipayOrderInfo.isMisCancelDo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BridgeActivity.this);
                // payV2 blocks until the payment UI returns, so it runs on its own thread and
                // hands its result map to mHandler.
                Map<String, String> result = alipay.payV2(orderInfor, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The person argument is not read. The reply is built from the stored token, user id (0 if
     * absent) and Alipay uid, and it needs mCallBackFunctionAli from an earlier Alipayauth event.
     */
    @Override
    public void authInfoSuccess(PersonInfo personInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefsUtils.getString("user_token", ""));
            jsonObject.put("userId", PrefsUtils.getInt("user_id", 0));
            jsonObject.put("alipayUid", PrefsUtils.getString("user_alipayuid", ""));
            mCallBackFunctionAli.onCallBack(new ResultCallBack().onResultCallBack(0, "成功", jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure is reported to the page with code 1 instead of 0.
            String fail = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunctionAli.onCallBack(fail);
        }
    }

    @Override
    public void isShowLoading(boolean isShow) {
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    private void getWhiteUrls() {
        AppConfigManager manager = new AppConfigManager();
        AppGlobalConfigEntity whiteList = manager.queryLatestByMainType("tokenWhiteList");
        if (whiteList != null) {
            String subType = whiteList.getSubType();
            String config = whiteList.getConfig();
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType) && !TextUtils.isEmpty(config)) {
                String[] whiteUrls = config.split(",");
                whiteUrlList.clear();
                for (String whiteUrl : whiteUrls) {
                    whiteUrlList.add(whiteUrl);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidBug5497Workaround.assistActivity is applied to this activity right after
        // creation.
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Acts on refreshTypeInfo once, then resets it to REFRESH_NORMAL, so a plain return to this
     * screen does nothing unless an event or initView set it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        dismissDialog();
        Logger2.logWarn("BridgeActivity","onResume");
        RefreshType refreshType = refreshTypeInfo.refreshType;
        if (refreshType == RefreshType.REFRESH_LOGIN) {
            Logger2.logWarn("BridgeActivity","refreshWebView");
            refreshWebView();
        } else if (refreshType == RefreshType.REFRESH_NO) {
            // REFRESH_NO steps back one page instead of reloading.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else {
            // The prefix is the fixed address with "index.html" removed. Pages under that
            // directory get their Wake() function called when this screen resumes.
            String url = "http://activation.transit.example/userAuthentication/index.html".replaceAll("index.html", "");
            if (mWebView.getLoadUrl().startsWith(url)) {
                Logger2.logWarn("BridgeActivity","onResume invoke method Wake");
                mWebView.loadUrl("javascript:Wake()");
            }
        }
        refreshTypeInfo.refreshType = RefreshType.REFRESH_NORMAL;
    }

    /**
     * Share path used when the share event has no text. Storage permission is requested and its
     * JSON message parsed; a denial shows a toast and stops the chain, and a grant opens a share
     * sheet offering only WeChat.
     */
    private void checkPermission() {
        RxPermissions.requestStorageWithCode()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        String msg = permissionState.getMessage();
                        return new Gson().fromJson(msg, PermissionStatus.class);
                    }
                })
                .filter(new Predicate<PermissionStatus>() {
                    @Override
                    public boolean test(PermissionStatus permissionStatus) throws Exception {
                        if (permissionStatus != PermissionStatus.HAVE_PERMISSION) {
                            ToastUtils.showToast(BridgeActivity.this, "请授予读取SD卡权限后再次尝试");
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Function<PermissionStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionStatus permissionStatus) throws Exception {
                        return new ShareBuilder()
                                .setShowCopy(false)
                                .setShowWechat(true)
                                .setShowQq(false)
                                .setShowWeibo(false)
                                .setDataProvider(new ShareDataProvider(mH5ShareBean))
                                .share(AppUtils.getAppContext());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean shared) {
                        // The page hears about success only when the share reports true, but the
                        // share type is sent to the presenter either way.
                        if (shared) {
                            String resultCallBack = new ResultCallBack().onResultCallBack(0, "成功", null);
                            callBackFunctionShare.onCallBack(resultCallBack);
                        }
                        // Falls back to type "0" when there is no share bean or its type is empty.
                        String mType = !(mH5ShareBean == null || TextUtils.isEmpty(mH5ShareBean.getType())) ? mH5ShareBean.getType() : "0";
                        if (mPresenter != null) {
                            mPresenter.userShare(mType);
                        }
                    }
                });
    }

    /**
     * Opens the photo source sheet only for HAVE_PERMISSION; other statuses do nothing here.
     */
    private void checkPhotoPermission() {
        RxPermissions.requestCamera().map(new Function<PermissionState, PermissionStatus>() {
            @Override
            public PermissionStatus apply(PermissionState state) throws Exception {
                String msg = state.getMessage();
                return new Gson().fromJson(msg, PermissionStatus.class);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<PermissionStatus>() {
            @Override
            public void onNext(PermissionStatus status) {
                if (status == PermissionStatus.HAVE_PERMISSION) {
                    Logger2.logDebug("PersonalInformationActivity", "有相机权限");
                    showSelectPhoto();
                }
            }
        });
    }

    /**
     * Sheet index -1 means dismissed, and the pending callback is answered with nothing. Item 0
     * uses requestPhotoSelectWithAction(false) and any other item uses requestCameraPhoto, and the
     * chosen path is sent back as a file URI.
     */
    private void showSelectPhoto() {
        String[] items = getResources().getStringArray(R.array.setphoto_item);
        final boolean[] isCamera = {false};
        new RxAlertView().setItems(items)
                .showSheet(this).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer itemIndex) throws Exception {
                if (itemIndex == -1) {
                    if (uploadMessageAboveL != null) {
                        // The array form gets an empty array and the single form gets null; both
                        // are cleared so the web view is released from waiting.
                        uploadMessageAboveL.onReceiveValue(new Uri[0]);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
                return itemIndex != -1;
            }
        }).flatMap(new Function<Integer, ObservableSource<PermissionState>>() {
            @Override
            public ObservableSource<PermissionState> apply(Integer itemIndex) throws Exception {
                // isCamera is true for item 0. Its message is later parsed as a JSON list of
                // strings and the first entry used, while the other route's message is used
                // directly as a path.
                isCamera[0] = itemIndex == 0;
                return itemIndex == 0 ? RouteNavigator.requestPhotoSelectWithAction(false) : RouteNavigator.requestCameraPhoto();
            }
        }).filter(new Predicate<PermissionState>() {
            @Override
            public boolean test(PermissionState state) throws Exception {
                // A denied request or an empty result answers the pending callback with nothing,
                // just as dismissing the sheet does.
                if (!state.isGranted() || TextUtils.isEmpty(state.getMessage())) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(new Uri[0]);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
                return state.isGranted() && !TextUtils.isEmpty(state.getMessage());
            }
        }).map(new Function<PermissionState, String>() {
            @Override
            public String apply(PermissionState permissionState) throws Exception {
                String msg = permissionState.getMessage();
                if (isCamera[0]) {
                    Type textType = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> list = new Gson().fromJson(msg, textType);
                    return list.get(0);
                }
                return msg;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<String>() {
            @Override
            public void onNext(String path) {
                // Skips the answer if a callback was already answered and cleared.
                if (uploadMessage == null && uploadMessageAboveL == null)
                    return;
                Uri result = Uri.fromFile(new File(path));
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the id then selects the header action or the
        // retry button.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            back();
        } else if (id == R.id.ifv_close) {
            finish();
        } else if (id == R.id.iv_right) {
            toHelp();
        } else if (id == R.id.dstv_retry) {
            refreshWebView();
        } else if (id == R.id.tv_headerRight) {
            // The text button does nothing unless the page took control through H5SetRightEvent.
            if (mControl) {
                if (mCallBackFunction == null) {
                    return;
                }
                mCallBackFunction.onCallBack(new ResultCallBack().onResultCallBack(0, "成功", null));
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(H5ShareEvent event) {
        // A bean without text goes through checkPermission and the share sheet. A bean with text
        // is shared as plain text to WeChat, and the page callback is answered only on onResult.
        this.mH5ShareBean = event.getH5ShareBean();
        callBackFunctionShare = event.getmCallBackFunction();
        if (TextUtils.isEmpty(mH5ShareBean.getText())) {
            checkPermission();
        } else {
            new com.umeng.socialize.ShareAction(BridgeActivity.this).withText(mH5ShareBean.getText()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new com.umeng.socialize.UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    callBackFunctionShare.onCallBack(new ResultCallBack().onResultCallBack(0, "成功", null));
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                }
            }).share();
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(H5SetRightEvent event) {
        // The page chooses the right header view. Text wins over an icon URL, an icon URL wins
        // over the default help icon, and show=false hides both. For example, text "Done" with
        // show=true shows only the text button.
        String text = event.getText();
        String iconUrl = event.getIconUrl();
        boolean show = event.isShow();
        mControl = event.isControl();
        mCallBackFunction = event.getCallBackFunction();
        // Makes the next page-start event restore the header and brightness.
        FeatureFlags.getInstance().rightViewCustomized = true;
        if (!TextUtils.isEmpty(text) && show) {
            mTvHeaderRight.setText(text);
            mTvHeaderRight.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(iconUrl) && show) {
            mTvHeaderRight.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
            // The default help drawable is used as the placeholder while the remote icon loads.
            ImageLoader.loadImage(this, mIvRight, iconUrl, R.drawable.order_bus_help);
        } else if (show) {
            mTvHeaderRight.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.drawable.order_bus_help);
        } else {
            hideRightView();
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final H5SetLeftEvent event) {
        // Replaces the back icon for the rest of this screen's life; a tap runs the named page
        // function. For example, "onLeft" becomes "javascript:onLeft()".
        mIfvBackOther.setVisibility(View.VISIBLE);
        mIfvBack.setVisibility(View.GONE);
        final String methodName = event.getMethodName();
        mIfvBackOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The script call is queued on the web view so that it runs on the view's own
                // thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + methodName + "()");
                    }
                });
            }
        });
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PlainBean event) {
        // RouteNavigator.openMain is called, and the event is not passed to lower-priority
        // subscribers.
        RouteNavigator.openMain();
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PositionHolder event) {
        int position = event.getPosition();
        // Progress 100 is treated as load completion: it ends a running refresh spinner and is not
        // written to the bar. For example, 40 sets the bar to 40.
        if (position == 100) {
            if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
                mPtrFrame.refreshComplete();
            }
        } else {
            mPb.setProgress(position);
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(NameHolder event) {
        // Treats the name as a URI and starts whatever activity handles it, with NEW_TASK because
        // the application context is not an activity. If starting it throws, a toast reports the
        // app as not installed.
        try {
            String url = event.getName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getAppContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToastMessage("应用未安装");
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }


    private void isShowClose() {
        // Called from the page-finish and UrlHolder handlers so the close icon follows the history
        // state.
        mIfvClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is kept to the visible period; events posted while this activity is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base class's own teardown.
        clearCache();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final NativeAlipayEvent event) {
        // Stores the redirect base and cancel flag for mNewHandler. Here mOrderId itself is passed
        // to payV2 as the order string.
        mRedirectUrl = event.getRedirectUrl();
        mOrderId = event.getOrderId();
        mIsCancelDo = event.isCancelDo();
        Logger2.logWarn("BridgeActivity", "支付宝支付 mRedirectUrl:" + mRedirectUrl);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BridgeActivity.this);
                Map<String, String> result = alipay.payV2(mOrderId, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mNewHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mNewHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            Logger2.logWarn("BridgeActivity", "支付宝支付返回 memo:" + payResult.getMemo() + ","
                    + "resultStatus:" + resultStatus);
            String status;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                status = "?status=0";
            } else if (TextUtils.equals(resultStatus, "6001")) {
                status = "?status=1";
            } else {
                status = "?status=1";
            }
            // Skips the redirect if clearCache already ran.
            if (mWebView == null) {
                return;
            }
            mWebView.loadUrl(mRedirectUrl + status);
        }
    };


}
