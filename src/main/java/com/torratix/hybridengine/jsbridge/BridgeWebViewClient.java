/*
 * Intercepts every navigation in a BridgeWebView and routes it by URL prefix: dial links and the
 * payment-app scheme open external activities, bridge scheme URLs feed return data or flush the JS
 * message queue, whitelisted URLs load once per page start, and in open-new mode other URLs are
 * handed to RouteNavigator. The two shouldOverrideUrlLoading overloads run the same branch order,
 * and the first match wins. They share the FeatureFlags whiteUrlLoading flag with onPageStarted,
 * which clears it, so interception and page start must alternate. Lifecycle callbacks post
 * EventBus events at each stage, and onPageFinished delivers startup bridge messages exactly once.
 */
package com.torratix.hybridengine.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.FeatureFlags;
import app.analytics.RouteNavigator;
import app.bean.KeyValuePair;
import app.bean.KeywordHolder;
import app.bean.NameHolder;
import app.bean.PlaceholderBean;
import app.bean.PlainBean;
import app.bean.ReadyFlag;
import app.bean.UrlHolder;
import org.greenrobot.eventbus.EventBus;
import app.util2.AppUtils;
import app.util2.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * The bridge view this client serves, used for the activity context, message flushing, startup
     * messages and clearing history; callbacks may also receive a separate WebView parameter.
     */
    private BridgeWebView webView;
    /**
     * Prefixes matched with startsWithAny against each navigated URL; the list is filled only by
     * setWhiteUrls.
     */
    private ArrayList<String> whiteUrlList = new ArrayList<>();
    /**
     * When true, the open-new branch sends navigations to any URL other than the field url to
     * RouteNavigator instead of loading them here; the comparison uses the raw, undecoded URL.
     */
    private boolean isOpenNew = false;
    /**
     * Starts as "" so the equals check needs no null test; setOpenNew(true, null) would make that
     * check throw NullPointerException.
     */
    private String url = "";
    /**
     * One-shot request, consumed by the next doUpdateVisitedHistory, which then clears the bridge
     * view's history.
     */
    private boolean needClearHistory;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Connectivity is reported on every navigation, before any branch, including ones that are
        // consumed by returning true.
        EventBus.getDefault().post(new ReadyFlag(AppUtils.isNetworkConnected()));
        String url = request.getUrl().toString();
        Logger2.logDebug("BridgeWebViewClient", "shouldOverrideUrlLoading=" + url);
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay")) {
            Logger2.logDebug("BridgeWebViewClient", "shouldOverrideUrlLoading= 拦截到跳转微信");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("ddjsscheme://return/")) {
            // The payload is percent-decoded before both the bridge and the UrlHolder subscribers
            // see it.
            url = decodeUrl(url);
            webView.handlerReturnData(url);
            EventBus.getDefault().post(new UrlHolder(url));
            return true;
        } else if (url.startsWith("ddjsscheme://")) {
            // Only the exact decoded "__bridge_loaded__" URL injects the bridge script; every
            // ddjsscheme URL, including that one, then flushes the queued messages.
            if ("ddjsscheme://__bridge_loaded__".equals(decodeUrl(url))) {
                BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
            }
            webView.flushMessageQueue();
            return true;
        } else if (!FeatureFlags.getInstance().whiteUrlLoading && AppUtils.startsWithAny(whiteUrlList, url)) {
            // A whitelisted URL is let through once until the next page starts
            url = decodeUrl(url);
            // The flag set next blocks this branch until onPageStarted resets it, so a second
            // whitelisted URL arriving before the page starts falls through to the later branches.
            AppUtils.appendTokenToUrl(whiteUrlList, url);
            FeatureFlags.getInstance().whiteUrlLoading = true;
            // The decision is left to WebViewClient, whose default of false loads the URL in
            // place.
            return super.shouldOverrideUrlLoading(view, request);
        } else if ("dtpublictransit://controller/HomePage".equals(url)) {
            decodeUrl(url);
            // The home-page URL is announced as a PlainBean, and loading is still left to the
            // default handling.
            EventBus.getDefault().post(new PlainBean());
            return super.shouldOverrideUrlLoading(view, request);
        } else if (isOpenNew && !this.url.equals(url)) {
            // Returning true stops this WebView from loading the URL; the route opener takes it
            // instead.
            RouteNavigator.openBridgeWithCarbonToken(url);
            return true;
        } else {
            // The "http" prefix also covers https; any other unhandled scheme is consumed and
            // posted as a NameHolder.
            if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                EventBus.getDefault().post(new NameHolder(url));
                return true;
            }
        }
    }

    /**
     * Deprecated String overload, which the platform calls on older API levels; it mirrors the
     * request overload branch for branch, except that the home-page branch passes the decoded URL
     * to super.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.logDebug("BridgeWebViewClient", "shouldOverrideUrlLoading=" + url);
        EventBus.getDefault().post(new ReadyFlag(AppUtils.isNetworkConnected()));
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay")) {
            Logger2.logDebug("BridgeWebViewClient", "shouldOverrideUrlLoading= 拦截到跳转微信");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("ddjsscheme://return/")) {
            url = decodeUrl(url);
            webView.handlerReturnData(url);
            EventBus.getDefault().post(new UrlHolder(url));
            return true;
        } else if (url.startsWith("ddjsscheme://")) {
            if ("ddjsscheme://__bridge_loaded__".equals(decodeUrl(url))) {
                BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
            }
            webView.flushMessageQueue();
            return true;
        } else if (!FeatureFlags.getInstance().whiteUrlLoading && AppUtils.startsWithAny(whiteUrlList, url)) {
            // A whitelisted URL is let through once until the next page starts
            url = decodeUrl(url);
            AppUtils.appendTokenToUrl(whiteUrlList, url);
            FeatureFlags.getInstance().whiteUrlLoading = true;
            return super.shouldOverrideUrlLoading(view, url);
        } else if ("dtpublictransit://controller/HomePage".equals(url)) {
            // The decoded form is what the default handling receives here.
            String decodedUrl = decodeUrl(url);
            EventBus.getDefault().post(new PlainBean());
            return super.shouldOverrideUrlLoading(view, decodedUrl);
        } else if (isOpenNew && !this.url.equals(url)) {
            RouteNavigator.openBridgeWithCarbonToken(url);
            return true;
        } else {
            if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                EventBus.getDefault().post(new NameHolder(url));
                return true;
            }
        }
    }

    /**
     * Runs once per page load and reopens the whitelist branch for the next navigation.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.logDebug("BridgeWebViewClient", "onPageStarted=" + url);
        super.onPageStarted(view, url, favicon);
        FeatureFlags.getInstance().whiteUrlLoading = false;
        // pendingWhiteUrlCheck is one-shot: the first page start consumes it whether or not the
        // URL is whitelisted, so a non-matching first page means no PlaceholderBean is ever posted
        // for that request.
        if (FeatureFlags.getInstance().pendingWhiteUrlCheck) {
            FeatureFlags.getInstance().pendingWhiteUrlCheck = false;
            if (AppUtils.startsWithAny(whiteUrlList, url)) {
                EventBus.getDefault().post(new PlaceholderBean());
            }
        }
        // Subscribers receive both the starting URL and the bridge view it belongs to.
        EventBus.getDefault().post(new KeyValuePair(url, webView));
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // For this one URL, a non-reload history update stops the load and reloads the same URL,
        // and super is skipped even on reload; every other URL goes to super.
        if ("https://hzdtgp.yyhj.zjzwfw.gov.cn/".equals(url)) {
            if (!isReload) {
                view.stopLoading();
                view.loadUrl(url);
            }
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
        // The clear happens after the history update above, so the entry just recorded is removed
        // too.
        if (needClearHistory) {
            needClearHistory = false;
            webView.clearHistory();
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.logDebug("BridgeWebViewClient", "onPageFinished=" + url);
        super.onPageFinished(view, url);
        EventBus.getDefault().post(new KeywordHolder(url));
        // Messages queued before the page was ready are dispatched in list order, then the list is
        // nulled so a later page finish does not send them again.
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load; no page with a certificate error is shown.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger2.logDebug("BridgeWebViewClient", "onPageFinished=" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failure on the home-page URL does not report not-ready; every other failing URL posts
        // ReadyFlag(false).
        if (!"dtpublictransit://controller/HomePage".equals(failingUrl)) {
            EventBus.getDefault().post(new ReadyFlag(false));
        }
    }

    /**
     * Both values are replaced together, and the url is the one page that stays in this WebView
     * while openNew is true.
     */
    public void setOpenNew(boolean openNew, String url) {
        this.isOpenNew = openNew;
        this.url = url;
    }

    /**
     * Elements are copied into the client's own list after clearing it, so each call replaces the
     * previous set; a null argument makes addAll throw.
     */
    public void setWhiteUrls(ArrayList urls) {
        whiteUrlList.clear();
        whiteUrlList.addAll(urls);
    }

    /**
     * A "%" not followed by two hex digits is escaped to "%25" first, so URLDecoder does not throw
     * on it: "a%zz%41" becomes "a%25zz%41", which decodes to "a%zzA". URLDecoder also turns '+'
     * into a space. UTF-8 is always supported, so the catch block leaves the input unchanged only
     * in theory.
     */
    private String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    public boolean isNeedClearHistory() {
        return needClearHistory;
    }

    /**
     * Setting this to true makes the next history update clear the bridge view's history.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }
}
