/*
 * Shows one bus payment equity item. initView requests its details by the routed id, sets the
 * loading state and adds a WebView to the info frame; the presenter answers through
 * showEquityDetails or showEquityError. The stored data field drives the confirm button: by jump
 * type it opens a web page, an installed third-party app or a WeChat mini program. If the app is
 * not installed it asks the presenter for markets, and showMarkets either opens the only market or
 * shows a choice sheet. Retry reloads the same id and goes back to the loading state.
 */
package com.torratix.payment.ui;

import app.config.ApiConstants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.payment.R;
import com.torratix.payment.R2;
import com.torratix.payment.bean.PayBusEquityDetails;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import app.buscard.EquityPresenter;
import app.buscard.PayEquityContract;

import alertview.RxAlertView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;

import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/payment/payBusEquityDetails")
public class PayBusEquityDetailsActivity extends BaseMvpActivity<EquityPresenter> implements
    PayEquityContract.PayEquityView {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.stateView)
    public MultiStateView mStateView;
    @BindView(R2.id.bus_equity_ok)
    public TextView mBusEquityOk;
    @BindView(R2.id.info)
    public FrameLayout mInfo;
    /**
     * Filled from the route parameter "id" by injectTarget in initView; it stays 0 until then.
     */
    @Autowired(name = "id")
    public int equityId;
    /**
     * Not bound by ButterKnife; it is looked up by hand in initView.
     */
    public DtShapeTextView retryView;
    public BridgeWebView webView;

    // 跳转类型: 1 打开网页, 2 打开三方APP, 3 打开微信小程序
    public final void handleOkClick() {
        // data stays null until a response with an item arrives, so taps made before that do
        // nothing.
        if (data == null || data.getItem() == null) {
            return;
        }
        switch (data.getItem().getJumpType()) {
            case 1:
                RouteNavigator.openBridgeWithPullToRefresh(data.getItem().getUrl(), true);
                break;
            case 2:
                //如果未安装三方app,则跳过去下载,安装三方底座
                if (!AppUtils.isAppInstalled(data.getItem().getAppPackageName())) {
                    mPresenter.loadMarkets(this);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getItem().getUrl())));
                }
                break;
            case 3:
                AppUtils.launchMiniProgram(data.getItem().getWechatOriginalId(), data.getItem().getWechatHomePageUrl(), data.getItem().getMiniprogramType());
                break;
            default:
                break;
        }
    }

    public final void retryLoad() {
        // The result comes back through showEquityDetails or showEquityError, which replaces the
        // loading state.
        mPresenter.loadEquityDetails(equityId);
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    /**
     * Holds the last response that had an item; a later null or itemless response does not clear
     * it.
     */
    public PayBusEquityDetails data;

    @Override
    public void showEquityDetails(PayBusEquityDetails busEquityDetails) {
        // A null or itemless response keeps the old data and views but still switches to content,
        // so the page shows instead of the error view.
        if (busEquityDetails != null && busEquityDetails.getItem() != null) {
            data = busEquityDetails;
            if (webView != null) {
                webView.loadDataWithBaseURL(null, data.getItem().getDetail(), "text/html", "UTF-8", null);
            }
            if (mTvHeaderTitle != null) {
                mTvHeaderTitle.setText(data.getItem().getTitle());
            }
            if (mBusEquityOk != null) {
                // The button text changes only for jump type 2 when the app is missing; in any
                // other case the layout's text is kept.
                if (data.getItem().getJumpType() == 2) {
                    if (!AppUtils.isAppInstalled(data.getItem().getAppPackageName())) {
                        mBusEquityOk.setText("需要安装" + data.getItem().getAppName() + "APP");
                    }
                }
            }
        }
        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mBusEquityOk.setOnClickListener(this);
        // If initOnClick ran before initView, retryView would still be null and this call would
        // throw.
        retryView.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bus_equity_details;
    }

    @Override
    public void initView() {
        // Injection has to come before loadEquityDetails below, or the request would use 0 as the
        // id.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText("");
        // The retry button sits in the state view's child at index 1 and is found once here.
        retryView = (DtShapeTextView) mStateView.getView(1).findViewById(R.id.dstv_retry);
        mPresenter.loadEquityDetails(equityId);
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // The WebView is created after the load request, and showEquityDetails skips loading the
        // HTML if webView is still null when the response arrives.
        webView = new BridgeWebView(new WeakReference<>((Context) this).get());
        initWebViewSetting();
        mInfo.addView(webView);
    }

    public final void initWebViewSetting() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // The geolocation database goes in the app's private "database" directory, taken from the
        // app-wide context.
        String dir = AppUtils.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationDatabasePath(dir);
        // Detail HTML is loaded inline through loadDataWithBaseURL, and with LOAD_NO_CACHE any
        // resources it references are fetched again each time.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        // Every request from this view sends the default user agent followed by
        // ApiConstants.userPathSuffix.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + ApiConstants
            .userPathSuffix);

        webSetting.setSaveFormData(true);
        webSetting.setSavePassword(true);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        webSetting.setSupportMultipleWindows(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets a secure page load some insecure content rather than blocking
        // all of it.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public EquityPresenter initPresenter() {
        return new EquityPresenter(this);
    }

    @Override
    public void showEquityError() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showMarkets(List<MarketInfo> results) {
        // Nothing is shown when the market list is empty, details have not loaded, or the item has
        // no package name.
        if (null == results || results.size() == 0 || data == null || data.getItem() == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getItem().getAppPackageName())) {
            return;
        }
        int size = results.size();
        final String pkgName = data.getItem().getAppPackageName();
        // Example: a single market opens its detail at once; with three markets a sheet lists
        // their three app names, and the chosen index maps back into results.
        if (size == 1) {
            mPresenter.openMarketDetail(this, pkgName, results.get(0).pkgName);
        } else {
            String[] items = new String[size];
            for (int i = 0; i < size; i++) {
                items[i] = results.get(i).appName;
            }
            new RxAlertView().setItems(items)
                .showSheet(this)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer position) throws Exception {
                        // A position of -1 is dropped, so only a real index reaches results.get in
                        // onNext.
                        return position != -1;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(Integer position) {
                        mPresenter.openMarketDetail(PayBusEquityDetailsActivity.this, pkgName, results.get(position).pkgName);

                    }
                });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the retry check is a separate if, but the three
        // ids differ, so at most one action runs.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bus_equity_ok) {
            handleOkClick();
        } else if (id == R.id.ifv_back) {
            onBackPressed();
        }
        if (id == R.id.dstv_retry) {
            retryLoad();
        }
    }

}
