/*
 * Implements every page callback through static helpers: navigation goes through RouteNavigator,
 * stored values through PrefsUtils, and login state through AppUtils. The class has no fields, so
 * each method works only from its arguments and stored preferences and the methods can be called
 * in any order. Empty input is dropped before any work in saveDeviceToken, openNotificationDialog,
 * openUrl and handleUserDrop, while openBusLine and openMessageCenter pass their arguments through
 * unchecked.
 */
package app.common;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.UserDropInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;

import app.analytics.RouteNavigator;
import app.config.ApiConstants;
import app.data.AppConfigManager;
import app.data.AppIdentUploader;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.TimeoutHandler;
import app.view.PageView;

/**
 * The app's PageView: each method is a push or navigation hook that opens a page or reads or
 * writes a stored value.
 */
public class HomePushHandler implements PageView {
    @Override
    public void saveDeviceToken(String clientId) {
        // A null or empty id is ignored, so nothing is stored or uploaded; otherwise the id is
        // saved under "deviceId" before postAppIdent is called.
        if(!TextUtils.isEmpty(clientId)) {
            PrefsUtils.putString("deviceId", clientId);
            AppIdentUploader.postAppIdent();
            Logger2.logWarn("DtPushProvider", "deviceToken-->" + clientId);
        }
    }

    @Override
    public void openCustomBus() {
        AppConfigManager appConfigManager = new AppConfigManager();
        // Uses the newest "custombus" config; only subType "h5" with a non-empty config string
        // opens a page, and every other case does nothing.
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("custombus");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();
            if (!TextUtils.isEmpty(subType)) {
                if ("h5".equals(subType)) {
                    if (!TextUtils.isEmpty(config)) {
                        RouteNavigator.openBridgeWithPullToRefresh(config,true);
                    }
                }
            }
        }
    }

    @Override
    public void openNotificationDialog(String hint) {
        if(TextUtils.isEmpty(hint)) return;

        RouteNavigator.openNotificationDialog(hint);
    }

    @Override
    public void openUrl(String url) {
        if(TextUtils.isEmpty(url)) return;

        // The click is tracked before the page opens; an empty url returns earlier, so it is never
        // tracked.
        AppUtils.trackEvent("HomePagePushClickH5");
        RouteNavigator.openBridgeWithCarbonToken(url);
    }

    @Override
    public void openBusLine(String lineId, String lineName) {
        // Builds the router info with a fixed action string plus the given id and name; neither is
        // checked for null or empty.
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId(lineId);
        info.setBuslineName(lineName);
        RouteNavigator.openBusLineDetail(info);
    }

    @Override
    public void handleUserDrop(String resultStr) {
        if(TextUtils.isEmpty(resultStr)) return;

        // Malformed JSON makes Gson throw, and nothing here catches it.
        Gson gson = new Gson();
        UserDropInfo userDropInfo = gson.fromJson(resultStr, UserDropInfo.class);
        String token = PrefsUtils.getString("user_token", "");
        if (userDropInfo != null) {
            // The timeout dialog appears only when the result equals the session error code and
            // the payload's old token matches the stored user_token. Example: the session code
            // with a different old token does nothing, and an empty stored token matches only an
            // empty old token.
            if (userDropInfo.getResult() == ApiConstants.errorCodeSession) {
                if (token.equals(userDropInfo.getOldToken())) {
                    TimeoutHandler.getInstance().showTimeoutDialog();
                }
            }
        }

    }

    @Override
    public void openMessageCenter(int index) {
        RouteNavigator.openMessageCenterWithIndex(index);
    }

    @Override
    public int getRemindType() {
        // Returns 0 when remind_type has never been stored.
        return PrefsUtils.getInt("remind_type", 0);

    }

    @Override
    public void openHelpAndFeedback() {
        RouteNavigator.openHelpAndFeedback();
    }

    @Override
    public void openCarYardsPage() {
        openCarYards();
    }

    @Override
    public String getResourcePackageName() {
        return "com.midanor.publictransport";
    }

    @Override
    public void openRouteLineTransfer() {
        // Opens the transfer page with an empty string and null as its two arguments.
        RouteNavigator.openRouteLineTransfer("", null);
    }

    @Override
    public void openMain() {
        RouteNavigator.openMain();
    }

    @Override
    public boolean isNotLoggedIn() {
        return AppUtils.isNotLoggedIn();
    }

    @Override
    public void openMainWithIndex(int index) {
        RouteNavigator.openMainWithIndex(index);
    }

    public final void openCarYards() {
        RouteNavigator.openCarYards();
    }
}
