/*
 * Hosts a campaign web page and bridges it to the host app. onCreateView builds a CampaignWebView
 * and reads the arguments. With a url it loads that page directly. Otherwise it requests a domain,
 * then the home request, then loads domain, home path and query into the view. The notify methods
 * store the page function to answer in jsCallback or shareCallback and forward the event to the
 * CampaignCallback. Later replies such as ad logs, share success and task data are sent back by
 * calling that stored function in the page.
 */
package com.bx.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bx.adsdk.bean.JsBean;
import com.bx.adsdk.bean.ResponsBean;

import java.util.HashMap;

import campaign.sdk.core.callback.CallbackManager;
import campaign.sdk.core.net.ApiClient;
import campaign.sdk.core.net.ApiConfig;
import campaign.sdk.core.net.RequestCallback;
import campaign.sdk.core.net.RequestParams;
import campaign.sdk.core.util.ContextHolder;
import campaign.sdk.core.util.JsonHelper;
import campaign.sdk.core.util.SdkConfig;
import campaign.sdk.core.util.SdkCrypto;
import campaign.sdk.core.util.SdkLog;
import campaign.sdk.core.util.SessionUtils;
import campaign.sdk.core.web.CampaignWebView;

/**
 * 活动页面承载Fragment
 */
public class CampaignFragment extends Fragment {

    /**
     * Set from getActivity in onCreateView, and used by checkLogin and closePage.
     */
    public FragmentActivity activity;

    public CampaignWebView webView;

    public FrameLayout frameLayout;
    public ProgressBar progressBar;
    /**
     * Set by setCallback, or taken from CallbackManager in url mode. Every notify method does
     * nothing while it is null.
     */
    public CampaignCallback callback;

    public String consumerId;

    /**
     * Set by notifyClickShare, then cleared by shareSuccess after one use.
     */
    public String shareCallback; // 分享回调事件

    /**
     * Set by notifyShowAd, notifyShowBanner and notifyHideBanner. The send*Log methods clear it
     * except for the log types they keep.
     */
    public String jsCallback;    // js回调事件

    public String sessionId;

    /**
     * A non-empty url means direct page mode. handleBackPress asks to finish only when it is
     * empty.
     */
    public String url;

    /**
     * Returned as the "callback" extra by closePage so the opening fragment can call it in its own
     * page.
     */
    public String callBack; // 应用内跳转回调事件

    /**
     * Set through the setters. placeId goes into the domain and home requests, and extData only
     * into the home query, so both must be set before onCreateView.
     */
    public String placeId, extData;

    /**
     * Domain mode: with no url argument, initFromArguments goes on to fetchDomain.
     */
    public static CampaignFragment newInstance(String consumerId) {
        Bundle bundle = new Bundle();
        bundle.putString("consumerId", consumerId);

        CampaignFragment fragment = new CampaignFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Url mode, as used by WebContentActivity. The "call_back" key is read back into callBack.
     */
    public static CampaignFragment newWebInstance(String url, String callback) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("call_back", callback);

        CampaignFragment fragment = new CampaignFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bxad_fragment_web, null);
        // Order matters here. The activity is stored first for checkLogin, and the web view and
        // its clients must exist before initFromArguments loads a url into it.
        activity = getActivity();
        // 初始化视图
        initViews(view);
        // 初始化WebView
        initWebView();

        // 初始化参数
        initFromArguments();

        return view;
    }

    /**
     * Only request code 1 with RESULT_OK is handled. closePage returns RESULT_OK only when it put
     * a "callback" extra, and that named page function is then called with an empty argument.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 应用内跳转页面返回后，回调H5
        if (resultCode == Activity.RESULT_OK && webView != null && requestCode == 1) {
            String callbackName = data.getStringExtra("callback");
            webView.callJs(callbackName, "");
        }
    }


    /**
     * 初始化视图
     */
    public final void initViews(View view) {
        try {
            frameLayout = view.findViewById(R.id.frame_layout);
            progressBar = view.findViewById(R.id.progress_bar);

            // Built with the application context and added into frame_layout at runtime. Any
            // failure in this block is only logged.
            webView = new CampaignWebView(getContext().getApplicationContext());
            frameLayout.addView(webView);
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 初始化WebView
     */
    public final void initWebView() {
        webView.setWebViewClient(new CampaignWebView.WebClient());
        // ProgressChromeClient feeds load progress into updateProgressBar.
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setFragment(this);
    }


    /**
     * WebView加载进度条
     */
    public class ProgressChromeClient extends CampaignWebView.ChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Goes through the static updateProgress, which calls updateProgressBar on this
            // fragment.
            updateProgress(CampaignFragment.this, newProgress);
        }
    }

    /**
     * 初始化参数
     */
    public final void initFromArguments() {
        Bundle arguments = getArguments();

        // Without arguments neither mode starts and nothing is loaded.
        if (arguments == null) {
            return;
        }

        // ConsumerId
        consumerId = arguments.getString("consumerId");
        url = arguments.getString("url");
        callBack = arguments.getString("call_back");

        // 打开url
        if (!TextUtils.isEmpty(url)) {
            // 用来关闭CampaignFragment

            callback = CallbackManager.getInstance().getCallback();
            // In url mode the callback comes from the shared CallbackManager, where setCallback
            // stored it. WebContentActivity never calls setCallback on its fragment.
            webView.loadUrl(url);
        }
        // 请求域名，后续加载Home Page
        else {
            // 请求域名；
            fetchDomain();
        }
    }

    /**
     * 获取域名
     */
    public final void fetchDomain() {
        // Uses the consumer id already in SdkConfig, not the consumerId field. checkLogin copies
        // the field into SdkConfig only later, in fetchHomeUrl.
        String appKey = SdkConfig.getAppKey();
        String userId = SdkConfig.getConsumerId();

        ApiClient.requestDomain(ApiConfig.configHost, ApiConfig.domainPath,
                RequestParams.domainParams(appKey, placeId, userId), new RequestCallback() {
            @Override
            public void onSuccess(ResponsBean str) {
                super.onSuccess(str);

                // The domain goes into the static ApiConfig.domain, which every fragment shares. A
                // new session id is made, and only then is the home page requested.
                SdkLog.debug("域名>>>>>>>>>>>>>>" + str.data);

                // 小说域名;
                ApiConfig.domain = str.data;

                // 生成SessionId
                sessionId = SessionUtils.newSessionId();

                // 加载首页
                loadHome(CampaignFragment.this);
            }

            @Override
            public void onFailure(String code, String desc) {
                super.onFailure(code, desc);

                // On failure the error is only logged and the page stays empty.
                SdkLog.warn(">>>>>>>>>>>>>>小说SDK初始化失败--" + desc + "---" + code + ">>>>>>>>>>>>>>>>>");
            }
        });
    }

    /**
     * 加载Home Url
     */
    public static void loadHome(CampaignFragment campaignFragment) {
        campaignFragment.fetchHomeUrl();
    }

    /**
     * 请求首页
     */
    public final void fetchHomeUrl() {
        // 没有设置ConsumerID直接返回
        if (checkLogin()) return;

        // checkLogin returns true when consumerId is empty, so nothing is requested. Otherwise it
        // first pushes consumerId and the activity into SdkConfig and ContextHolder.
        ApiClient.request(ApiConfig.homeRequestUrl, RequestParams.homeParams(activity, placeId), new RequestCallback() {
            @Override
            public void onResponse(String str) {
                super.onResponse(str);

                if (getWebView(CampaignFragment.this) == null) {
                    return;
                }

                // Plain concatenation with no separator added. For example, domain "D", path "/h"
                // and query "?q" give "D/h?q", so the slash must come from one of the parts.
                String url = String.format("%s%s%s", ApiConfig.domain, ApiConfig.homePath,
                        RequestParams.homeQuery(CampaignFragment.this.getContext(), getPlaceId(CampaignFragment.this),
                                getExtData(CampaignFragment.this)));
                SdkLog.debug("加载首页--" + url);
                getWebView(CampaignFragment.this).loadUrl(url);

            }

            @Override
            public void onFailure(String code, String desc) {
                super.onFailure(code, desc);
            }
        });
    }

    /**
     * These static accessors read the field at call time, so a value set after the request started
     * is still seen.
     */
    public static String getExtData(CampaignFragment campaignFragment) {
        return campaignFragment.extData;
    }

    public static String getPlaceId(CampaignFragment campaignFragment) {
        return campaignFragment.placeId;
    }

    public static CampaignWebView getWebView(CampaignFragment campaignFragment) {
        return campaignFragment.webView;
    }

    public static void updateProgress(CampaignFragment campaignFragment, int progress) {
        campaignFragment.updateProgressBar(progress);
    }

    /**
     * 未设置ConsumerId时返回true；否则保存ConsumerId与当前Activity并返回false
     */
    public final boolean checkLogin() {
        // The two stores happen only on the false path, when a consumer id exists.
        if (TextUtils.isEmpty(consumerId)) {
            return true;
        }
        SdkConfig.setConsumerId(consumerId);
        ContextHolder.setActivity(activity);
        return false;
    }

    /**
     * 更新进度条
     */
    public final void updateProgressBar(int progress) {
        // From 80 upward the bar is hidden; below that it is shown with the value. So 79 shows 79,
        // and 80 hides the bar.
        if (progressBar != null) {
            if (progress >= 80) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * 处理返回键事件：页面可以返回时返回并刷新，否则通知关闭
     */
    public void handleBackPress() {
        // 页面可以返回；
        if (canGoBack()) {
            webView.goBack();
            // 200 ms after goBack, the page function xmActivityRefresh is called through a
            // javascript: url. getWebView reads the view again when the Runnable runs.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWebView(CampaignFragment.this).loadUrl(String.format("javascript:xmActivityRefresh()"));
                }
            }, 200);
        }
        // 页面无法返回，点击返回退出；
        else if (callback != null) {
            // 域名请求界面，返回销毁；
            if (TextUtils.isEmpty(url)) {
                // Finishing is requested only in domain mode. In url mode with no history this
                // does nothing; WebContentActivity handles its back press with closePage instead.
                callback.campaignFinish();
            }
        }

    }

    /**
     * WebView是否可以返回
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();

    }

    /**
     * WebView返回
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * 关闭Page
     */
    public void closePage() {
        // The result is set only when callBack is non-empty; otherwise the activity just finishes
        // with the default result. Any exception, such as a null activity, is only logged.
        try {
            Intent data = new Intent();
            if (!TextUtils.isEmpty(callBack)) {
                data.putExtra("callback", callBack);
                activity.setResult(Activity.RESULT_OK, data);
            }
            activity.finish();
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**************************************************************************************************************
     *************************************************     JS API       *********************************************
     **************************************************************************************************************/
    public final void sendBannerLog(String requestId, String ua, int logType) {
        // Sends requestId, ua and logType as JSON to the page function named in jsCallback, if one
        // is set.
        if (!TextUtils.isEmpty(jsCallback)) {
            JsBean jsBean = new JsBean();
            jsBean.requestId = requestId;
            jsBean.ua = ua;
            jsBean.logType = logType;

            String logData = JsonHelper.getInstance().toJson(jsBean);
            SdkLog.debug("Banner", logData);
            webView.callJs(jsCallback, logData);
        }

        // 加载、曝光事件保留回调，其余清空回调信息；
        if (logType != 12 && logType != 5) {
            jsCallback = "";
        }
    }

    public final void sendVideoLog(String requestId, String ua, int logType) {
        // Same JSON reply as sendBannerLog, sent to the function in jsCallback.
        if (!TextUtils.isEmpty(jsCallback)) {
            JsBean jsBean = new JsBean();
            jsBean.requestId = requestId;
            jsBean.ua = ua;
            jsBean.logType = logType;

            String logData = JsonHelper.getInstance().toJson(jsBean);
            SdkLog.debug("Video", logData);
            webView.callJs(jsCallback, logData);
        }

        // 加载、曝光、点击完成事件保留回调，其余清空回调信息；
        if (logType != 12 && logType != 5 && logType != 7) {
            jsCallback = "";
        }
    }

    /**
     * 小说分享成功
     */
    public void shareSuccess(String requestId) {
        try {
            if (!TextUtils.isEmpty(shareCallback)) {
                JsBean jsBean = new JsBean();
                jsBean.requestId = requestId;

                String shareData = JsonHelper.getInstance().toJson(jsBean);
                SdkLog.debug("======", shareData);
                webView.callJs(shareCallback, shareData);
            }
            // Cleared whether or not it was set, so one share request is answered at most once.
            shareCallback = "";
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    public void getData(String sdkVersion, String placeId,
                        String requestId, String logInfo, CallBack callBack) {
        // If any string is empty, callBack gets "-1" with no request made. Otherwise sdkVersion
        // goes under appKey, requestId under consumerId, and logInfo is encrypted into jsonData.
        if (TextUtils.isEmpty(sdkVersion) || TextUtils.isEmpty(placeId)
                || TextUtils.isEmpty(requestId) || TextUtils.isEmpty(logInfo)
                || callBack == null) {
            callBack.onFailure("-1", "参数错误");

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appKey", sdkVersion);
            map.put("placeId", placeId);
            map.put("consumerId", requestId);
            map.put("jsonData", SdkCrypto.encrypt(logInfo, "YOUR_ENCRYPT_KEY"));

            ApiClient.request(ApiConfig.getDataUrl, map, new RequestCallback() {
                @Override
                public void onSuccess(ResponsBean response) {
                    super.onSuccess(response);
                    // Only response.data is passed on to the caller.
                    callBack.onSuccess(response.data);
                }

                @Override
                public void onFailure(String code, String desc) {
                    super.onFailure(code, desc);
                    callBack.onFailure(code, desc);
                }
            });
        }
    }

    public void sendData(String sdkVersion, String consumerId,
                         String requestId, String logInfo, CallBack callBack) {

        // Same checks as getData but posts to sendDataUrl. Here the consumerId argument goes under
        // the placeId key and requestId under consumerId.
        if (TextUtils.isEmpty(sdkVersion) || TextUtils.isEmpty(consumerId)
                || TextUtils.isEmpty(requestId) || TextUtils.isEmpty(logInfo)
                || callBack == null) {
            callBack.onFailure("-1", "参数错误");

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appKey", sdkVersion);
            map.put("placeId", consumerId);
            map.put("consumerId", requestId);
            map.put("jsonData", SdkCrypto.encrypt(logInfo, "YOUR_ENCRYPT_KEY"));

            ApiClient.request(ApiConfig.sendDataUrl, map, new RequestCallback() {
                @Override
                public void onSuccess(ResponsBean response) {
                    super.onSuccess(response);
                    callBack.onSuccess(response.data);
                }

                @Override
                public void onFailure(String code, String desc) {
                    super.onFailure(code, desc);
                    callBack.onFailure(code, desc);
                }
            });
        }
    }

    /**
     * 激励视频广告回调
     */
    public void notifyShowAd(String response, String pageId) {
        try {
            if (callback != null) {
                // pageId becomes jsCallback, so the later setVideo* logs reach that page function.
                // Nothing is stored while callback is null.
                this.jsCallback = pageId;
                callback.showAd(response);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }

    }

    /**
     * 信息流广告回调
     */
    public void notifyShowBanner(String response, String pageId) {
        try {
            if (callback != null) {
                // Same pattern for banners: the setBanner* logs answer this pageId.
                this.jsCallback = pageId;
                callback.showBanner(response, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 隐藏信息流广告回调
     */
    public void notifyHideBanner(String response, String pageId) {
        try {
            if (callback != null) {
                this.jsCallback = pageId;
                callback.hideBanner(response, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * Each setter below fixes one log type. sendBannerLog and sendVideoLog decide which types keep
     * jsCallback.
     */
    public void setBannerExpose(String requestId) {
        sendBannerLog(requestId, "", 5);
    }

    public void setBannerClick(String requestId) {
        sendBannerLog(requestId, "", 2);
    }

    public void setBannerError(String requestId) {
        sendBannerLog(requestId, "", 11);
    }

    public void setBannerLoad(String requestId) {
        sendBannerLog(requestId, "", 12);
    }

    public void setHideBanner(String requestId) {
        sendBannerLog(requestId, "", 8);
    }

    public void setVideoExposeComplete(String requestId) {
        sendVideoLog(requestId, "", 5);
    }

    public void setVideoClickComplete(String requestId) {
        sendVideoLog(requestId, "", 7);
    }

    public void setVideoError(String requestId) {
        sendVideoLog(requestId, "", 11);
    }

    public void setVideoSkip(String requestId) {
        sendVideoLog(requestId, "", 8);
    }

    public void setVideoClose(String requestId) {
        sendVideoLog(requestId, "", 6);
    }

    public void setVideoLoad(String requestId) {
        sendVideoLog(requestId, "", 12);
    }

    /**
     * 参数设置
     */
    public void setCallback(CampaignCallback callback) {
        // Stored in the shared CallbackManager and read back, so a url-mode fragment created later
        // picks up the same callback in initFromArguments.
        CallbackManager.getInstance().setCallback(callback);
        this.callback = CallbackManager.getInstance().getCallback();
    }

    /**
     * 参数设置 用户ID(用来区分用户)
     */
    public void setUserId(String userId) {
        // Must be set before fetchHomeUrl runs, or checkLogin stops the home load.
        this.consumerId = userId;
    }

    public void setPlaceMateId(String placeId) {
    }

    /**
     * 参数设置 第三方媒体ID(用来区分APP)
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * 参数设置 透传数据
     */
    public void setExtData(String data) {
        this.extData = data;
    }

    /**
     * 应用内WebView调用该方法，通知客户端点击跳转事件
     */
    public void notifyOpenPage(String url, String pageId) {
        try {
            if (callback != null) {
                // Nothing is stored here; the reply comes through openPageSuccess with the page
                // function name.
                callback.openPage(url, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 更新任务数据
     */
    public void notifyUpdataActivityData(String data, String pageId) {
        try {
            if (callback != null) {
                callback.updataActivityData(data, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 获取任务数据
     */
    public void notifyGetActivityData(String data, String pageId) {
        try {
            if (callback != null) {
                callback.getActivityData(data, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 响应提现事件
     */
    public void notifyMediaWithdraw(String response) {
        // Unlike the other notify methods, an exception from the callback is not caught here.
        if (callback != null) {
            callback.mediaWithdraw(response);
        }
    }

    /**
     * 应用内WebView调用该方法，通知客户端点击分享事件
     */
    public void notifyClickShare(String response, String pageId) {
        try {
            if (callback != null) {
                // Kept for shareSuccess, which sends the reply to this page function.
                this.shareCallback = pageId;
                callback.clickShare(response);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 更新任务数据之后，回传给H5
     */
    public void updataActivitySuccess(String data, String pageId) {
        try {
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(pageId)) {
                SdkLog.debug("======", data);
                // data is passed as the raw JavaScript argument, so it must already be a valid
                // expression for the page. Both values must be non-empty, or the call is only
                // logged.
                webView.callJs(pageId, data);
            } else {
                SdkLog.error("======", data, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }

    }

    /**
     * 打开Page之后，回传给H5
     */
    public void openPageSuccess(String data, String pageId) {
        try {
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(pageId)) {
                SdkLog.debug("======", data, pageId);
                webView.callJs(pageId, data);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 获取任务数据之后，加密回传给H5
     */
    public void getActivityDataSuccess(String data, String pageId) {
        try {
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(pageId)) {
                SdkLog.debug("======", data);
                String encrypted = SdkCrypto.encrypt(data, "YOUR_ENCRYPT_KEY");
                // The encrypted text is wrapped in single quotes so the page receives a JavaScript
                // string literal.
                webView.callJs(pageId, String.format("'%s'", encrypted));
            } else {
                SdkLog.error("======", data, pageId);
            }
        } catch (Exception e) {
            SdkLog.error(e.getMessage());
        }
    }

    /**
     * 接口返回
     */
    public interface CallBack {

        /**
         * Receives response.data from getData or sendData.
         */
        void onSuccess(String data);

        void onFailure(String code, String desc);
    }
}
