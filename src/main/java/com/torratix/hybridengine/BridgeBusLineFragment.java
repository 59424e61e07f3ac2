/*
 * Hosts an H5 page in a BridgeWebView inside a pull-to-refresh frame and connects it to native
 * features. initView builds the WebView, reads the token white-list from stored config, applies
 * settings and registers one JS handler that sends every dd.native.call message to JsManager. The
 * page URL comes from mUrl if it was set before initView, or later from updateUrl. Between onStart
 * and onStop the fragment reacts to EventBus events for going back, loading state, URL changes,
 * Alipay orders, mini-program launches, sharing and external links. onDestroy disposes any payment
 * in flight and destroys the WebView, leaving mWebView null.
 */
package com.torratix.hybridengine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.rx.BaseErrorObserver;
import app.rx.ApiErrorObserver;

import com.alipay.sdk.app.PayTask;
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
import com.torratix.ui.textview.DtShapeTextView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import app.bean.AlipayOrderEvent;
import app.bean.ItemInfo;
import app.bean.KeyValuePair;
import app.bean.KeywordHolder;
import app.bean.NameHolder;
import app.bean.PlaceholderBean;
import app.bean.PlainBean;
import app.bean.PositionHolder;
import app.bean.ReadyFlag;
import app.bean.RefreshTypeHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import app.common.ShareDataProvider;

import app.analytics.AppConfig;
import app.analytics.FeatureFlags;
import app.analytics.RouteNavigator;

import app.config.ApiConstants;

import app.data.AppConfigManager;

import app.permission3.RxPermissions;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import share.ShareBuilder;

public class BridgeBusLineFragment extends BaseMvpFragment<BridgePresenter> implements BridgeContract.View, PtrHandler {
    /**
     * Handler name the page calls into; each call under it goes to JsManager.dispatchTask with the
     * raw params string and the callback used to answer the page.
     */
    private static final String sFunction = "dd.native.call";
    @BindView(R.id.fl_webview)
    public FrameLayout mFlWebview;

    @BindView(R.id.stateView)
    public MultiStateView mStateView;

    @BindView(R.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;

    private BridgeWebView mWebView;
    /**
     * Set from ReadyFlag events and reset to true before each reload; the KeywordHolder handler
     * turns it into the content or error state of mStateView.
     */
    private boolean mNoError = true;//加载连接是否正常

    private String mUrl;

    private DtShapeTextView mDstvRetry;
    private H5ShareBean mH5ShareBean;

    private String mRedirectUrl;
    private String mOrderId;
    /**
     * Copied from each order; when true, a cancelled payment is passed back to the page instead of
     * being shown as a toast.
     */
    private boolean mIsCancelDo = true;
    /**
     * Kept so onDestroy can dispose the payment subscription; each new payment overwrites it, so
     * only the most recent one is held.
     */
    private Disposable mPayDisposable;
    private static final int SDK_PAY_FLAG = 100;//支付标识


    /**
     * URL prefixes read from the tokenWhiteList config. They decide where the token is appended on
     * refresh, are handed to the WebView, and are checked against keywords before an automatic
     * refresh. The list stays empty if no matching config is stored.
     */
    private ArrayList<String> whiteUrlList = new ArrayList<>();

    /**
     * mPullToRefreshDisable
     * false - 开启下拉刷新
     * true - 关闭下拉刷新
     */
    public boolean mPullToRefreshDisable = true;


    public boolean pageInit;
    /**
     * Replaced by each RefreshTypeHolder event and set to REFRESH_LOGIN when the WebView is
     * destroyed.
     */
    private RefreshTypeInfo refreshTypeInfo = new RefreshTypeInfo();


    /**
     * 分享
     */
    private void checkPermission() {
        // Parses the permission message as a PermissionStatus and drops every result except
        // HAVE_PERMISSION, so a denial ends silently without opening the share panel. The panel's
        // result then triggers the share report, and mH5ShareBean must be set before this runs.
        RxPermissions.requestStorageWithCode()
                .map(permissionState -> new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class))
                .filter(permissionStatus -> permissionStatus == PermissionStatus.HAVE_PERMISSION)
                .flatMap((Function<PermissionStatus, ObservableSource<Boolean>>) voidObservable -> new ShareBuilder()
                        .setShowTitle(false)//是否显示标题
                        .setShowIcon(true)//是否显示图标
                        .setShowCopy(false)//不显示复制图标
                        .setShareData(new ShareDataProvider(mH5ShareBean)) //自定义分享数据
                        .showForResult(AppUtils.getAppContext()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                               @Override
                               public void onNext(Boolean isSuccess) {
                                   //上传分享类型，未设置时默认传0
                                   String type = "0";
                                   // The report type falls back to "0" when there is no share bean
                                   // or its type is empty; for example, a bean with type ""
                                   // reports "0".
                                   if (null != mH5ShareBean && !TextUtils.isEmpty(mH5ShareBean.getType())) {
                                       type = mH5ShareBean.getType();
                                   }

                                   if (null != mPresenter) {
                                       ((BridgePresenter) mPresenter).userShare(type);//H5分享埋点上报
                                   }
                               }
                           }
                );
    }

    @Override
    public BridgePresenter initPresenter() {
        return new BridgePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_common_webview;
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);

        // A new WebView is built on each initView call from the fragment's context and placed in
        // the layout's container.
        mWebView = new BridgeWebView(new WeakReference<>(getContext()).get());
        mFlWebview.addView(mWebView);

        checkToken();
        // The retry button lives inside the state view at index 1; initOnClick needs it found
        // here.
        mDstvRetry = (DtShapeTextView) mStateView.getStateView(1).findViewById(R.id.dstv_retry);

        // The pull-to-refresh frame is stored on the WebView under key_ptrframe, so code that
        // holds only the WebView can reach it.
        mWebView.setTag(com.torratix.hybridengine.R.id.key_ptrframe, mPtrFrame);
        // The white-list is read before initWebView hands it to the WebView, and settings are
        // applied before any URL is set.
        getWhiteUrls();
        initWebViewSetting();
        initWebView();
        // Refresh starts disabled because mPullToRefreshDisable defaults to true;
        // setPullToRefreshDisable can change this later.
        mPtrFrame.setEnabled(!mPullToRefreshDisable);
    }


    @Override
    public void initOnClick() {
        // Relies on initView having set mDstvRetry; its clicks reach onClick below.
        mDstvRetry.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    @Override
    public void isShowLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * 检查token
     */
    private void checkToken() {
        String token = PrefsUtils.getString("user_token", "");
        // Only a stored, non-empty user_token triggers the presenter's validity check.
        if (!TextUtils.isEmpty(token)) {

            mPresenter.checkTokenValid();
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // The WebView is detached from its parent before it is stopped and destroyed.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearView();
        mWebView.removeAllViews();
        // Errors from destroy are swallowed so that the reset below still runs.
        try {
            mWebView.destroy();
        } catch (Exception ignored) {
        }
        // With mWebView null, the null checks in clear, refreshWebView and updateUrl skip their
        // work after destruction.
        mWebView = null;
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
    }

    private void getWhiteUrls() {
        AppConfigManager mManager = new AppConfigManager();
        AppGlobalConfigEntity entity = mManager.queryLatestByMainType("tokenWhiteList");
        if (entity != null) {
            String subType = entity.getSubType();
            String config = entity.getConfig();
            // Only a latest tokenWhiteList entry with subType "urls" and a non-empty config
            // replaces the list. The config is split on commas without trimming: "a,b" gives two
            // prefixes, and "a,,b" keeps an empty middle piece, while split drops trailing empty
            // pieces.
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    String[] urls = config.split(",");
                    whiteUrlList.clear();
                    for (String url : urls) {
                        whiteUrlList.add(url);
                    }
                }
            }
        }
    }

    /**
     * WebView基础设置
     */
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        //设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 内容缩放至适合屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        /** 是否自动加载图片*/
        webSettings.setLoadsImagesAutomatically(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);

        // The default user agent is kept and ApiConstants.userPathSuffix is appended to its end.
        String userAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgentString + ApiConstants.userPathSuffix);

        // 设置混合加载模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //允许第三方cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

    }


    private void initWebView() {
        mWebView.setWebChromeClient(new BridgeWebChromeClient());
        // The handler below captures this one JsManager, which gets the activity and this WebView,
        // so every native call from the page goes to the same instance.
        JsManager mJsManager = new JsManager(new WeakReference<Context>(getActivity()).get(), mWebView);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWhiteUrls(whiteUrlList);
        //将Url传入BridgeWebView的loadUrl
        if (!TextUtils.isEmpty(mUrl)) {
            // Only a URL set before initView is stored as the WebView's load URL here; later URLs
            // arrive through updateUrl.
            mWebView.setLoadUrl(mUrl);
        }
        mWebView.setDownloadListener(new FileDownloadListener());
        mWebView.registerHandler(sFunction, new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction callBackFunction) {
                mJsManager.dispatchTask(params, callBackFunction);
            }
        });
    }


    public void clear() {
        if (null != mWebView) {
            // Resets the page state with setOpenNew(false, mUrl) and clearView but keeps the
            // WebView alive, unlike clearCache.
            mWebView.setOpenNew(false, mUrl);
            mWebView.clearView();
        }
    }


    @Override
    public void refreshData() {
        pageInit = true;
    }


    @Override
    public void getAlipayInfo(AlipayOrderInfo alipayOrderInfo) {
        String orderInfor = alipayOrderInfo.getOrderInfor();
        // The redirect URL, order id and cancel flag are kept in fields because the result
        // callback below reads them after the payment returns.
        mRedirectUrl = alipayOrderInfo.getRedirectUrl();
        mOrderId = alipayOrderInfo.getOrderId();
        mIsCancelDo = alipayOrderInfo.isMisCancelDo();
        // payV2 runs inside map on the io scheduler, and only the result is handled back on the
        // main thread.
        Observable.just(orderInfor)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, AliPayResult>() {
                    @Override
                    public AliPayResult apply(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(getActivity());
                        //调用SDK，与支付宝支付接口交互
                        Map<String, String> result = alipay.payV2(orderInfor, true);
                        AliPayResult aliPayResult = new AliPayResult(result);
                        Logger2.logDebug("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                        return aliPayResult;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<AliPayResult>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   mPayDisposable = d;
                               }

                               @Override
                               public void onNext(AliPayResult aliPayResult) {
                                   Logger2.logDebug("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                                   String resultStatus = aliPayResult.getResultStatus();
                                   String memo = aliPayResult.getMemo();
                                   // The page is sent to mRedirectUrl plus these query pieces. For
                                   // example, with status "6001", mIsCancelDo true and order id
                                   // 42, it loads mRedirectUrl + "&orderId=42&payStatus=6001".
                                   String loadUrl = "";
                                   // For "9000" the result JSON is parsed, and the trade fields
                                   // from alipay_trade_app_pay_response form the query. If that
                                   // response is absent, loadUrl stays empty and mRedirectUrl is
                                   // loaded as is.
                                   if (TextUtils.equals(resultStatus, "9000")) {
                                       String resultJson = aliPayResult.getResult();
                                       AliPayResult.ResultBean resultBean = new Gson().fromJson(resultJson, AliPayResult.ResultBean.class);
                                       AliPayResult.ResultBean.AlipayTradeAppPayResponseBean appResponse = resultBean.getAlipay_trade_app_pay_response();
                                       if (null != appResponse) {
                                           String outTradeNo = appResponse.getOut_trade_no();
                                           String totalAmount = appResponse.getTotal_amount();
                                           String tradeNo = appResponse.getTrade_no();
                                           loadUrl = "&orderId=" + outTradeNo + "&payStatus=" + resultStatus + "&payMent=" + totalAmount + "&serialNum=" + tradeNo;
                                       }

                                   } else if (TextUtils.equals(resultStatus, "6001")) {//用户取消
                                       //mIsCancelDo 为false时直接提示 为true时交给h5处理
                                       //默认由h5处理
                                       if (!mIsCancelDo) {
                                           AppUtils.showToastMessage(memo);
                                           // Returning here skips the redirect, so the page never
                                           // learns of the cancel.
                                           return;
                                       } else {
                                           loadUrl = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
                                       }
                                   } else {//支付错误
                                       // Any other status sends only the stored order id and the
                                       // status.
                                       loadUrl = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
                                   }
                                   mWebView.loadUrl(mRedirectUrl + loadUrl);
                               }
                           }
                );

    }


    @Override
    public void authInfoSuccess(PersonInfo info) {
    }


    /*----------------------------------------下拉刷新-----------------------------------------*/

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshWebView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the WebView itself, not the layout's content view, is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
    }

    /**
     * 刷新web
     */
    private void refreshWebView() {
        // Reset before reloading so that the next ReadyFlag decides the state.
        mNoError = true;
        if (null != mWebView) {
            String loadUrl = mWebView.getLoadUrl();
            Logger2.logDebug("CarbonFragment", "loadUrl前-->" + loadUrl);
            // Reloads the WebView's current load URL after AppUtils.appendTokenToUrl has applied
            // the white-list to it.
            loadUrl = AppUtils.appendTokenToUrl(whiteUrlList, loadUrl);
            Logger2.logDebug("CarbonFragment", "loadUrl后-->" + loadUrl);
            mWebView.loadUrl(loadUrl);

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.dstv_retry) {
            refreshWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first keeps the payment callback from loading a URL into the WebView that
        // clearCache then destroys.
        if (mPayDisposable != null) {
            mPayDisposable.dispose();
        }
        clearCache();
    }

    @Subscribe
    public void onEventMainThread(RefreshTypeHolder holder) {
        Logger2.logDebug("BridgeRefreshTypeEvent", "getClass().getSimpleName():" + this.getClass().getSimpleName());
        // No thread mode is given, so EventBus delivers this on the posting thread.
        refreshTypeInfo.refreshType = holder.getRefreshType();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions exist only between onStart and onStop, so events posted while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置是否禁用下拉刷新
     *
     * @param flag true 禁用下拉刷新
     */
    public void setPullToRefreshDisable(boolean flag) {
        mPullToRefreshDisable = flag;
        // Uses mPtrFrame, so this must be called after the views are bound.
        mPtrFrame.setEnabled(!mPullToRefreshDisable);
    }


    public void updateUrl(String url) {
        // Null or empty URLs are ignored. Before initView only mUrl is stored, and initView hands
        // it to the WebView; after that the URL is set and loaded at once.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            if (null != mWebView) {
                mWebView.setOpenNew(true, mUrl);
                mWebView.setLoadUrl(mUrl);
                mWebView.loadUrl(mUrl);
            }
        }
    }


    /*-----------------------------EventBus----------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderBean placeholderBean) {
        // Goes back only when the WebView has history, and sets the global goBack flag before
        // navigating.
        if (mWebView.canGoBack()) {
            FeatureFlags.getInstance().goBack = true;
            mWebView.goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadyFlag readyFlag) {
        // A not-ready flag ends a running refresh; a ready flag leaves the refresh running, and
        // PositionHolder with position 100 can end it instead.
        if (!readyFlag.isReady() && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        mNoError = readyFlag.isReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValuePair kvPair) {
        // Events whose value is not this fragment's WebView are ignored.
        if (kvPair.getValue() != mWebView) return;
        // When brightnessChanged is set, the screen brightness returns to the system value and
        // pull-to-refresh is switched on regardless of mPullToRefreshDisable. The flag is then
        // cleared, so this happens once per change.
        if (FeatureFlags.getInstance().brightnessChanged) {
            mPtrFrame.setEnabled(true);

            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(layoutParams);

            FeatureFlags.getInstance().brightnessChanged = false;
        }
        // The key becomes the WebView's load URL, which refreshWebView later reloads.
        mWebView.setLoadUrl(kvPair.getKey());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeywordHolder keywordHolder) {
        // An automatic refresh happens only when needRefresh is set and the keyword starts with no
        // white-listed prefix; the flag is cleared first so that it fires once.
        if (FeatureFlags.getInstance().needRefresh) {
            if (!AppUtils.startsWithAny(whiteUrlList, keywordHolder.getKeyword())) {
                FeatureFlags.getInstance().needRefresh = false;
                refreshWebView();
            }
        }
        // The state view follows mNoError whether or not a refresh happened.
        mStateView.setViewState(mNoError ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * 调用支付宝支付
     *
     * @param event EventBus 支付支付实体类
     */
    @Subscribe
    public void onEventMainThread(AlipayOrderEvent event) {
        // Passes the order fields straight to the presenter; no payment starts here.
        mPresenter.getAlipayOrder(event.getOrderType(), event.getOrderNo(), event.getOrderAmount(), event.getOrderExtra());
    }


    /**
     * 微信小程序对接
     *
     * @param itemInfo 微信小程序实体类
     */
    @Subscribe
    public void onEventMainThread(ItemInfo itemInfo) {
        // The ItemInfo fields are reused for the request: the title is the program id, the
        // description is the page path and the count is the program type.
        String appId = AppConfig.getInstance().getWeixinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = itemInfo.getTitle(); // 填小程序原始id
        req.path = itemInfo.getDescription();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = itemInfo.getCount();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 分享
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(H5ShareEvent event) {
        // The bean is stored before checkPermission, which reads it for both the share data and
        // the report type.
        mH5ShareBean = event.getH5ShareBean();  //分享展示
        checkPermission();
    }

    @Subscribe
    public void onEventMainThread(PlainBean plainBean) {
        RouteNavigator.openMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PositionHolder positionHolder) {
        // Only position 100 ends a running refresh.
        if (positionHolder.getPosition() == 100) {
            if (null != mPtrFrame && mPtrFrame.isRefreshing()) {
                mPtrFrame.refreshComplete();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(NameHolder nameHolder) {
        try {
            // The name is parsed as a URI and opened as a browsable intent with component and
            // selector cleared, so any app that handles the URI can take it.
            // FLAG_ACTIVITY_NEW_TASK is needed because the app context, not an activity, starts
            // it.
            Uri uri = Uri.parse(nameHolder.getName());
            Intent intent = new Intent();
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
