/*
 * Hosts a JavaScript-bridge web view inside a pull-to-refresh frame and a multi-state view, and
 * starts it from a URL built from the city, app source, device ID and stored user token. initViews
 * creates the web view, loads the token whitelist from global config, applies the settings and
 * registers one native handler that forwards page calls to JsManager. The EventBus handlers
 * receive events only between onStart and onStop; other code uses them to change the refresh mode,
 * go back, reload after a token change, start payments or sharing, open login or launch other
 * apps. The WebStateManager singleton is shared state: event handlers and initViews set its
 * refreshType, and onResume reads it and resets it to REFRESH_NORMAL. Alipay orders go from
 * AlipayOrderEvent to the presenter; getAlipayInfo runs the pay task and loads the redirect URL
 * with the payment's query parameters.
 */
package com.torratix.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AliPayResult;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.database.AppGlobalConfigHelper;
import com.torratix.dtcommon.event.AlipayOrderEvent;
import com.torratix.dtcommon.event.BridgeRefreshTypeEvent;
import com.torratix.dtcommon.event.DismissShareEvent;
import com.torratix.dtcommon.event.GoBackEvent;
import com.torratix.dtcommon.event.LoadUrlEvent;
import com.torratix.dtcommon.event.NeedLoginEvent;
import com.torratix.dtcommon.event.NetworkStateEvent;
import com.torratix.dtcommon.event.OpenAppEvent;
import com.torratix.dtcommon.event.PageFinishedEvent;
import com.torratix.dtcommon.event.RefreshStateEvent;
import com.torratix.dtcommon.event.UserTokenChangeEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.manager.RouterManager;
import com.torratix.dtcommon.manager.WebStateManager;
import com.torratix.dtcommon.ui.view.CustomShareBoard;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.DeviceUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SharedPreferenceUtil;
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
import com.torratix.main.R;
import com.torratix.main.R2;
import com.midanor.socialshare.ShareEnum;
import share.ShareItemsBuilder;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for BridgePresenter, which gets loading and Alipay order callbacks, and as
 * the handler for the refresh frame's pull-to-refresh.
 */
public class CarbonFragment extends BaseMvpFragment implements BridgeContract.View, PtrHandler {
    /**
     * Created in initViews rather than inflated from the layout, and set to null by
     * destroyWebView; the token-change and payment-result handlers check for null.
     */
    private BridgeWebView webView;
    private String pageUrl;
    /**
     * Name the page's JavaScript calls through the bridge; every call under this name goes to
     * JsManager.dispatchTask.
     */
    private static final String NATIVE_CALL_HANDLER = "dd.native.call";
    @BindView(R2.id.fl_webview)
    FrameLayout mFlWebview;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * Taken from child 1 of mStateView, the same child that PageFinishedEvent shows when offline.
     */
    private Button refreshButton;
    /**
     * Last connectivity from NetworkStateEvent; reloadPageUrl sets it back to true, and
     * PageFinishedEvent uses it to choose state view 0 or 1.
     */
    private boolean hasNetwork = true;
    /**
     * Filled from the tokenWhiteList config and used by the web view and by AppUtils when adding
     * the token or checking whether a finished page is listed.
     */
    private ArrayList<String> whiteUrls = new ArrayList<>();
    /**
     * Share content from the latest H5ShareEvent, kept until storage permission is granted and the
     * share board is built.
     */
    private H5ShareBean h5ShareBean;
    private PopupWindow sharePopupWindow;
    /**
     * Only a RefreshStateEvent with this code acts on the refresh frame.
     */
    private static final int REFRESH_SUCCESS_CODE = 100;
    /**
     * This field and the next two are set from each order in getAlipayInfo and read by the result
     * handler on the main thread, so a second order before the first returns overwrites them.
     */
    private String redirectUrl;
    private String orderId;
    /**
     * When false, a payment result with status 6001 only shows the memo as a toast and loads no
     * redirect.
     */
    private boolean misCancelDo = true;

    /**
     * Shows the loading indicator when a share starts and hides it on every outcome: result, error
     * or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideLoading();
        }

        @Override
        public void onError(final SHARE_MEDIA platform, Throwable error) {
            error.printStackTrace();
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideLoading();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newBridgePresenter so that a subclass can supply its own presenter.
        return newBridgePresenter();
    }

    protected BridgePresenter newBridgePresenter() {
        return new BridgePresenter(this);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ibuscloud_webview;
    }

    @Override
    public void initViews() {
        RouterManager.inject(this);
        // Built on the AppUtils context rather than the activity, then added to the layout's
        // container.
        webView = new BridgeWebView(AppUtils.getContext());
        mFlWebview.addView(webView);
        // Token validation is requested only when a token is stored.
        checkTokenValid2();
        refreshButton = (Button) mStateView.getView(1).findViewById(R.id.btn_refresh);
        webView.setTag(R.id.key_ptrframe, mPtrFrame);
        // pageUrl and the whitelist must be ready before initWebView, which passes both to the web
        // view.
        pageUrl = buildPageUrl();
        loadTokenWhiteList();
        initWebSettings();
        initWebView();
        // REFRESH_LOGIN makes the first onResume call reloadPageUrl; nothing else in initViews
        // calls loadUrl.
        WebStateManager.getInstance().refreshType = RefreshType.REFRESH_LOGIN;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; while stopped, this fragment's handlers get no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private String buildPageUrl() {
        String baseUrl = "https://m.ibuscloud.com/app/greenlife/index.html";
        // Parts are joined without URL encoding, and String.concat needs the city, app source and
        // device ID to be non-null; with no stored token the URL ends in an empty token parameter.
        String launchUrl = baseUrl.concat("?city=").concat(CityManager.getInstance().getCity())
                .concat("&appSource=").concat(BaseApplication.getAppSource())
                .concat("&deviceId=").concat(DeviceUtils.getDeviceId(AppUtils.getContext()))
                .concat("&token=").concat(SharedPreferenceUtil.getString(
                        "user_token", ""));
        LogUtils.d("CarbonFragment", "url:" + withoutToken(launchUrl));
        return launchUrl;
    }

    // Cuts the url off at the token parameter so that the token is not logged
    private static String withoutToken(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("&token=");
        // For "a?city=x&token=abc" the index is 8 and the result is "a?city=x"; a URL without
        // "&token=" comes back unchanged.
        return index < 0 ? url : url.substring(0, index);
    }

    private void checkTokenValid2() {
        // Skipped when no token is stored, so a logged-out user triggers no presenter call.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("user_token", ""))) {
            ((BridgePresenter) presenter).checkTokenValid();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
        // refreshType is used once per resume: REFRESH_LOGIN reloads with the token, REFRESH_NO
        // steps back in history if there is any, other values do nothing.
        if (WebStateManager.getInstance().refreshType == RefreshType.REFRESH_LOGIN) {
            reloadPageUrl();
        } else if (WebStateManager.getInstance().refreshType == RefreshType.REFRESH_NO && webView.canGoBack()) {
            webView.goBack();
        }
        // Reset after each resume, so the next resume does nothing unless an event or initViews
        // sets a type again.
        WebStateManager.getInstance().refreshType = RefreshType.REFRESH_NORMAL;
    }

    private void reloadPageUrl() {
        // Assumes connectivity on each reload so the finished page shows content; a later
        // NetworkStateEvent corrects it.
        hasNetwork = true;
        if (null != webView) {
            String loadUrl = webView.getLoadUrl();
            LogUtils.d("CarbonFragment", "loadUrl前-->" + withoutToken(loadUrl));
            // Takes the web view's stored load URL and lets AppUtils add the token based on
            // whiteUrls before loading.
            loadUrl = AppUtils.appendTokenToUrl(whiteUrls, loadUrl);
            LogUtils.d("CarbonFragment", "loadUrl后-->" + withoutToken(loadUrl));
            webView.loadUrl(loadUrl);
        }
    }

    private void loadTokenWhiteList() {
        AppGlobalConfigHelper helper = new AppGlobalConfigHelper();
        // Read only when subType is "urls" and config is non-empty; the list is cleared only then,
        // so otherwise it keeps what it had.
        AppGlobalConfigEntity entity = helper.query("tokenWhiteList");
        if (null != entity) {
            String subType = entity.getSubType();
            String config = entity.getConfig();
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType)
                    && !TextUtils.isEmpty(config)) {
                // Split on commas without trimming: "a.com,b.com" gives two entries, while "a.com,
                // b.com" gives a second entry with a leading space.
                String[] s = config.split(",");
                whiteUrls.clear();
                for (String url : s) {
                    whiteUrls.add(url);
                }
            }
        }
    }

    @Override
    public void setListeners() {
        // Clicks go to this fragment's onClick, which handles only btn_refresh after the base
        // class.
        refreshButton.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // No caching, so every load and reload fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        String user_agent = webSettings.getUserAgentString();
        // The suffix is added to the default agent string, not in place of it.
        String user_agent_extra = user_agent + "/dtpublictransitweb/1.0";
        webSettings.setUserAgentString(user_agent_extra);
        // Mixed-content mode and third-party cookies are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new BridgeWebChromeClient());
        JsManager jsManager = new JsManager(AppUtils.getContext(), webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWhiteUrls(whiteUrls);
        // No loadUrl call happens here; the first load comes from reloadPageUrl in onResume.
        webView.setLoadUrl(pageUrl);
        webView.setDownloadListener(new FileDownloadListener());
        // The handler captures jsManager and passes each call's data and reply callback to
        // dispatchTask.
        webView.registerHandler(NATIVE_CALL_HANDLER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsManager.dispatchTask(data, function);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_refresh) {
            // Same reload as pull-to-refresh and resume, so the token rules apply here too.
            reloadPageUrl();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base teardown; EventBus was already unregistered in
        // onStop.
        destroyWebView();
    }

    private void destroyWebView() {
        // Detaches from the parent first, then stops loading, turns off JavaScript and clears
        // content before destroy; exceptions from destroy are ignored.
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
        } catch (Exception ignored) {
        }
        // After this only the payment-result handler could still reach the field, and it checks
        // for null.
        webView = null;
    }

    @Subscribe
    public void onEventMainThread(BridgeRefreshTypeEvent event) {
        LogUtils.d("BridgeRefreshTypeEvent", "getClass().getSimpleName():" + this.getClass().getSimpleName());
        // Only records the type; it takes effect on the next onResume.
        WebStateManager.getInstance().refreshType = event.getRefreshType();
    }

    @Subscribe
    public void onEventMainThread(GoBackEvent event) {
        // Does nothing with no history; otherwise it sets goBackRequested in WebStateManager
        // before going back.
        if (webView.canGoBack()) {
            WebStateManager.getInstance().goBackRequested = true;
            webView.goBack();
        }
    }

    @Subscribe
    public void onEventMainThread(UserTokenChangeEvent event) {
        if (webView != null) {
            // Rebuilds the start URL with the new token, stores it as the load URL and reloads at
            // once.
            pageUrl = buildPageUrl();
            webView.setLoadUrl(pageUrl);
            reloadPageUrl();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests pull-down against the web view itself rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starts the reload; the refresh frame is acted on later, by a RefreshStateEvent with code
        // 100 or by a disconnect event.
        reloadPageUrl();
    }

    @Subscribe
    public void onEventMainThread(NetworkStateEvent e) {
        if (!e.isConnected()) {
            AppUtils.showToast(R.string.net_error);
            if (mPtrFrame.c()) {
                mPtrFrame.d();
            }
        }
        // Recorded for every event, so the next PageFinishedEvent shows state 1 while offline.
        hasNetwork = e.isConnected();
    }

    @Subscribe
    public void onEventMainThread(LoadUrlEvent e) {
        // If brightness was changed, this re-enables pull-to-refresh, returns the window to system
        // brightness and clears the flag before the new URL is stored.
        if (WebStateManager.getInstance().brightnessChanged) {
            mPtrFrame.setEnabled(true);
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(params);
            WebStateManager.getInstance().brightnessChanged = false;
        }
        webView.setLoadUrl(e.getUrl());
    }

    @Subscribe
    public void onEventMainThread(PageFinishedEvent e) {
        // Reloads once when a whitelist refresh is pending and the finished page is not in
        // whiteUrls; the flag is cleared first so the reload's own finish does not reload again.
        if (WebStateManager.getInstance().whiteListRefreshPending && !AppUtils.isInWhiteList(whiteUrls, e.getUrl())) {
            WebStateManager.getInstance().whiteListRefreshPending = false;
            reloadPageUrl();
        }
        // Shows content (0) or the error view with the refresh button (1) based on the last known
        // connectivity.
        mStateView.setViewState(hasNetwork ? 0 : 1);
    }

    @Subscribe
    public void onEventMainThread(AlipayOrderEvent e) {
        ((BridgePresenter) presenter).getAlipayOrder(e.getOrderType(), e.getOrderContent(), e.getChannel(), e.getExtra());
    }

    @Subscribe
    public void onEventMainThread(H5ShareEvent event) {
        h5ShareBean = event.getH5ShareBean();
        // Sharing waits for storage permission; the board is shown from the code-125 granted
        // callback.
        requestStoragePermission();
    }

    @Subscribe
    public void onEventMainThread(DismissShareEvent e) {
        // Dismisses only a popup that exists and is showing.
        if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(NeedLoginEvent event) {
        RouterManager.launchLogin();
    }

    @Subscribe
    public void onEventMainThread(RefreshStateEvent event) {
        // Acts only for code 100 and when the frame has been bound.
        if (event.getCode() == REFRESH_SUCCESS_CODE && null != mPtrFrame) {
            if (mPtrFrame.c()) {
                mPtrFrame.d();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(OpenAppEvent event) {
        try {
            // The intent has data and no action; any failure, including no activity to handle it,
            // shows a toast. FLAG_ACTIVITY_NEW_TASK is needed because it starts from the
            // application context.
            Uri uri = Uri.parse(event.getUri());
            Intent intent = new Intent();
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast("应用未安装");
        }
    }

    @Override
    public void getAlipayInfo(AlipayOrderInfo info) {
        final String orderInfor = info.getOrderInfor();
        redirectUrl = info.getRedirectUrl();
        orderId = info.getOrderId();
        misCancelDo = info.isMisCancelDo();
        // payV2 blocks, so it runs on the scheduler given to subscribeOn and the result is
        // observed on the main thread.
        Observable.just(orderInfor).subscribeOn(io.reactivex.h.a.b())
                .map(new Function() {
                    @Override
                    public Object apply(Object text) throws Exception {
                        return payOrder(text);
                    }

                    public AliPayResult payOrder(Object text) throws Exception {
                        PayTask alipay = new PayTask(getActivity());
                        // Blocks until the payment flow returns its result map, which AliPayResult
                        // wraps.
                        Map<String, String> result = alipay.payV2(orderInfor, true);
                        AliPayResult aliPayResult = new AliPayResult(result);
                        LogUtils.d("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                        return aliPayResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResult(obj);
                    }

                    // Builds query parameters to append to redirectUrl: for 9000 from the parsed
                    // trade response, otherwise from the stored orderId and the status. For
                    // example, orderId 42 and status 1234 load redirectUrl +
                    // "&orderId=42&payStatus=1234".
                    public void handleResult(Object obj) {
                        AliPayResult result = (AliPayResult) obj;
                        LogUtils.d("getAlipayInfo", "Thread=" + Thread.currentThread().getName());
                        String resultStatus = result.getResultStatus();
                        String memo = result.getMemo();
                        String url = "";
                        if (TextUtils.equals(resultStatus, "9000")) {
                            String resultStr = result.getResult();
                            Gson gson = new Gson();
                            AliPayResult.ResultBean bean = gson.fromJson(resultStr, AliPayResult.ResultBean.class);
                            AliPayResult.ResultBean.AlipayTradeAppPayResponseBean payResponseBean = bean.getAlipay_trade_app_pay_response();
                            // If there is no trade response, url stays empty and redirectUrl is
                            // loaded alone.
                            if (null != payResponseBean) {
                                url = "&orderId=" + payResponseBean.getOut_trade_no() +
                                        "&payStatus=" + resultStatus +
                                        "&payMent=" + payResponseBean.getTotal_amount() +
                                        "&serialNum=" + payResponseBean.getTrade_no();
                            }
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            if (!misCancelDo) {
                                AppUtils.showToast(memo);
                                return;
                            }
                            url = "&orderId=" + orderId +
                                    "&payStatus=" + resultStatus;
                        } else {
                            url = "&orderId=" + orderId +
                                    "&payStatus=" + resultStatus;
                        }
                        // The fragment may be destroyed before the pay task returns; then the
                        // result is dropped.
                        if (webView == null) {
                            return;
                        }
                        webView.loadUrl(redirectUrl + url);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void isShowLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void requestStoragePermission() {
        // Request code 125 links this request to the @PermissionYes and @PermissionNo methods with
        // the same code.
        AndPermission.with(this)
                .requestCode(125)
                .permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .send();
    }

    /**
     * Runs on grant for code 125 and shows the share board.
     */
    @PermissionYes(125)
    private void getLocationYes(List<String> locationPermissions) {
        showShareBoard();
    }

    @PermissionNo(125)
    private void getLocationNo(List<String> locationPermissions) {
        // Offers to open this app's settings page; setCancelable(false) keeps back and outside
        // taps from closing it, and Cancel only closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_sd_permission_share))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the Umeng share flow gets them.
        UMShareAPI.get(AppUtils.getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets AndPermission route the outcome to the annotated methods for code 125.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void showShareBoard() {
        ShareItemsBuilder platformHelper = new ShareItemsBuilder(getActivity());
        ArrayList<ShareEnum> shareList = platformHelper.build(false, true);
        CustomShareBoard shareBoardView = new CustomShareBoard(AppUtils.getContext(), h5ShareBean);
        shareBoardView.setup(getActivity(), shareList, shareListener, false);
        // A full-screen, focusable popup anchored to the web view at the bottom; it is kept in a
        // field so DismissShareEvent can close it, and slideIn runs only after it is shown.
        sharePopupWindow = new PopupWindow(shareBoardView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#4d000000"));
        sharePopupWindow.setBackgroundDrawable(colorDrawable);
        sharePopupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        shareBoardView.slideIn();
    }
}
