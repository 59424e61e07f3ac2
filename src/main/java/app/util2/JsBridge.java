/*
 * Dispatches messages from web pages. It parses a JSON string, reads params.value and opens the
 * matching native screen through RouteNavigator, reporting success or failure to an optional
 * ResultCallback. Screens that need arguments read them from params.data and report failure when
 * it is absent. The GenBusCode path runs asynchronously: checkCanGenerateCode sends guests through
 * a login request, and onCodeChecked closes the top activity and reports success only when the
 * check emits true.
 */
package app.util2;

import android.annotation.SuppressLint;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.permission3.PermissionState;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 处理JS消息
 */
public class JsBridge {

    /**
     * Expects {"params":{"value":...,"data":{...}}}. Bad JSON or a missing params or value throws
     * and ends in notifyFailure, while a value that matches no branch reports nothing. Example:
     * {"params":{"value":"Mine"}} reports true and opens the main screen at tab index 4. In the
     * branches that report success before navigating, a navigation exception sends false to a
     * callback that has already received true.
     */
    @SuppressLint("CheckResult")
    public static void handleJsMessage(final String jsMessage, final ResultCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(jsMessage);
            JSONObject jsonParams = jsonObject.getJSONObject("params");
            final String value = jsonParams.getString("value");

            if ("Home".equals(value)) { // 首页
                notifySuccess(callback);
                RouteNavigator.openMainWithIndex(0);
            } else if ("Trans".equals(value)) {
                notifySuccess(callback);
                RouteNavigator.openMainWithIndex(1);
            } else if ("Mine".equals(value)) { // 我的
                notifySuccess(callback);
                RouteNavigator.openMainWithIndex(4);
            } else if ("CarbonTask".equals(value)) {
                notifySuccess(callback);
                RouteNavigator.openCarbonTask();
            } else if ("Feedback".equals(value)) { // 帮助与反馈
                notifySuccess(callback);
                RouteNavigator.openHelpAndFeedback();
            } else if ("H5".equals(value)) {
                // 是否需要下拉禁用
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    String url = jsonData.getString("url");
                    // Holds the page's pullToRefreshDisable flag, false when the key is absent. A
                    // value that is neither a boolean nor the text "true" or "false" throws and
                    // reports failure.
                    boolean isShouldPullDown = false;
                    if (jsonData.has("pullToRefreshDisable")) {
                        isShouldPullDown = jsonData.getBoolean("pullToRefreshDisable");
                    }
                    RouteNavigator.openBridgeWithPullToRefresh(url, isShouldPullDown);
                    notifySuccess(callback);
                } else {
                    notifyFailure(callback);
                }
            } else if ("RouteDetail".equals(value)) { // 线路详情
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    // The optString defaults turn missing ids into empty strings instead of
                    // failing the call.
                    String routeId = jsonData.optString("routeId", "");
                    String routeName = jsonData.optString("routeName", "");
                    BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
                    buslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
                    buslineDetailRouterInfo.setBuslineId(routeId);
                    buslineDetailRouterInfo.setBuslineName(routeName);
                    RouteNavigator.openBusLineDetail(buslineDetailRouterInfo);
                    notifySuccess(callback);
                } else {
                    notifyFailure(callback);
                }
            } else if ("StationList".equals(value)) { // 车站列表
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    String stopName = jsonData.optString("busStopName", "");
                    String stopId = jsonData.optString("stopId", "");
                    // The station screen receives the page's busStopName and stopId under the map
                    // keys stopName and stopId.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("stopName", stopName);
                    map.put("stopId", stopId);
                    StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
                    stationDetailRouteInfo.setMap(map);
                    RouteNavigator.openStationDetail(false, stationDetailRouteInfo);
                    notifySuccess(callback);
                } else {
                    notifyFailure(callback);
                }
            } else if ("GenBusCode".equals(value)) { // 生成乘车码
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    int payType = jsonData.optInt("payType", 0);
                    // The subscription is not kept. An error in the check reports false. When the
                    // check emits false, the filter removes it and the stream completes, so
                    // nothing is reported.
                    checkCanGenerateCode()
                            .subscribe(canGenerate -> onCodeChecked(callback, canGenerate), throwable -> notifyFailure(callback));

                } else {
                    notifyFailure(callback);
                }
            } else if ("Map".equals(value)) { // 首页地图
                // Opens the home map without notifying the callback in either case.
                RouteNavigator.openHomeMap(false);
            } else if ("Message".equals(value)) { // 消息
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    int type = jsonData.optInt("type", 0);
                    // Type 5 opens message-center index 1. Type 3 and every other value, including
                    // the default 0, open index 0.
                    if (type == 3) {
                        RouteNavigator.openMessageCenterWithIndex(0);
                    } else if (type == 5) {
                        RouteNavigator.openMessageCenterWithIndex(1);
                    } else {
                        RouteNavigator.openMessageCenterWithIndex(0);
                    }
                    notifySuccess(callback);
                } else {
                    notifyFailure(callback);
                }
            } else if ("MessageDetail".equals(value)) { // 消息详情
                if (jsonParams.has("data")) {
                    JSONObject jsonData = jsonParams.getJSONObject("data");
                    int key = jsonData.optInt("key", 0);
                    // A missing key opens the detail screen with 0.
                    RouteNavigator.openInformationDetailLocal(key);
                    notifySuccess(callback);
                } else {
                    notifyFailure(callback);
                }
            } else if ("MyCollection".equals(value)) { // 我的收藏
                notifySuccess(callback);
                RouteNavigator.openFavourite();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback);
        }
    }

    /**
     * Does nothing when the callback is null, so the result is dropped.
     */
    public static void notifyFailure(ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
    }

    /**
     * Does nothing when the callback is null, so the result is dropped.
     */
    public static void notifySuccess(ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * Receives true when the requested screen was opened or code generation was allowed, and false
     * on a parse error, missing data or a failed check.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Guests need the permission state from requestLogin; logged-in users pass at once.
     * False is filtered out, so the stream may complete empty.
     */
    public static Observable<Boolean> checkCanGenerateCode() {
        // isGuest is read when this method is called, not at subscription time, and the stream
        // emits at most one value.
        return Observable.just(UserManager.getInstance().isGuest())
                .flatMap(JsBridge::resolveUserState)
                .filter(JsBridge::isTrue);
    }

    /**
     * After the filter only true arrives here. The top activity is finished before success is
     * reported.
     */
    public static void onCodeChecked(ResultCallback resultCallback, Boolean canGenerate) throws Exception {
        if (canGenerate) {
            AppUtils.getTopActivity().finish();
            notifySuccess(resultCallback);
        }
    }

    /**
     * Guests wait on the login request and pass on its granted state, while logged-in users emit
     * true immediately.
     */
    public static ObservableSource<Boolean> resolveUserState(Boolean isGuest) throws Exception {
        if (isGuest) {
            return RouteNavigator.requestLogin().map(JsBridge::extractState);
        } else {
            return Observable.just(true);
        }
    }

    public static Boolean extractState(PermissionState permissionState) throws Exception {
        return permissionState.isGranted();
    }

    public static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

}
