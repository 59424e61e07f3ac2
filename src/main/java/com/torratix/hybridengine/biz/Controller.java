/*
 * Turns JavaScript bridge calls from a BridgeWebView into native actions: finishing the hosting
 * Activity, saving an image from a link, and opening native or web pages through RouteNavigator.
 * Each handler parses a JSON string whose "params" object carries its arguments and catches its
 * own exceptions, so bad input is only logged. push switches on params.value, and its
 * "goMetroTransfer" branch runs an RxJava chain: reverse geocode on an io thread, area checks, bus
 * route search, then navigation on the main thread. None of the handlers answer through the
 * CallBackFunction they receive.
 */
package com.torratix.hybridengine.biz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.annotations.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;

import app.data.AppConfigManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.bean.RouteRequest;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.rx.ApiErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import map.search.PoiSearchService;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.JsBridge;
import app.util2.Logger2;
import app.util2.ToastUtils;

/**
 * Holds only the web view and context given at construction, so each handler call is independent
 * of the others.
 */
public class Controller {

    private Context mContext;
    private BridgeWebView mBridgeWebView;

    public Controller(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    /**
     * Ignores data; the Activity is finished only when the context is one, otherwise the call does
     * nothing.
     */
    public void closePage(String data, CallBackFunction function) {
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Called by push for "downLoad", with an empty link when no link was parsed; Glide loads the
     * link as a bitmap, and the save work runs in onResourceReady once the load succeeds.
     */
    @SuppressLint("CheckResult")
    public void download(String link) {
        Glide.with(mContext).asBitmap().load(link).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is inserted into the MediaStore through the application context's
                // resolver, titled "ibuscloud" with an empty description.
                MediaStore.Images.Media.insertImage(AppUtils.getAppContext().getContentResolver(), resource, "ibuscloud", "");
                // A file name is built from the current millisecond time, e.g. a time of 1234
                // gives "1234.png", and a media-scan broadcast is sent for that file's URI.
                String filePath = System.currentTimeMillis() + ".png";
                File file = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                // The toast follows the insert and the broadcast.
                ToastUtils.showToast(mContext, "保存成功");
            }
        });
    }

    /**
     * Reads params.url; with an Activity context the bridge page opens for a result under request
     * code 2930, otherwise it opens through openBridgeWithCarbonToken. A missing params or url
     * throws JSONException, which is caught, and nothing opens.
     */
    public void openUrlOnNewPage(String data, CallBackFunction function) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = params.getString("url");
            Logger2.logDebug("share", "string = " + url);
            if (mContext != null && mContext instanceof Activity) {
                // toString on a String returns the same string.
                RouteNavigator.openBridgeForResult(((Activity) mContext), 2930, url.toString());
            } else {
                RouteNavigator.openBridgeWithCarbonToken(url.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on params.value to one branch; values not matched are forwarded whole to
     * JsBridge.handleJsMessage with a null callback. Parse errors in any branch reach the outer
     * catch unless the branch has its own try.
     */
    public void push(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String value = params.getString("value");
            if ("Login".equals(value)) {
                //登录页面
                if (mContext instanceof Activity) {
                    RouteNavigator.openLoginWithTransition(((Activity) mContext));
                } else {
                    RouteNavigator.openLogin();
                }
            } else if ("OrderBus".equals(value)) {//预约约车
                RouteNavigator.openOrderBusDetail(true);
            } else if ("WebViewController".equals(value)) {//webview跳转
                // Without a "data" object nothing happens; pullToRefreshDisable stays false unless
                // data carries it.
                if (params.has("data")) {

                    JSONObject paramsData = params.getJSONObject("data");
                    String url = paramsData.getString("url");
                    boolean pullToRefreshDisable = false;
                    if (paramsData.has("pullToRefreshDisable")) {
                        pullToRefreshDisable = paramsData.getBoolean("pullToRefreshDisable");
                    }
                    RouteNavigator.openBridgeWithPullToRefresh(url, pullToRefreshDisable);
                }
            } else if ("CarbonDetail".equals(value)) {//低碳详情碳条
                RouteNavigator.openCarbonDetail();
            } else if ("CarbonRule".equals(value)) {//碳条规则
                RouteNavigator.openCarbonRule();
            } else if ("BusCode".equals(value)) {//二维码
                // Same effect as closePage.
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else if ("BusEquity".equals(value)) {//权益券详情页面
                // Acts only when "data" exists; a non-integer id throws and reaches the outer
                // catch.
                if (params.has("data")) {
                    JSONObject paramsData = params.getJSONObject("data");
                    int id = paramsData.getInt("id");//优惠券Id
                    RouteNavigator.openPayBusEquityDetails(id);
                }

            } else if ("SecurityAccount".equals(value)) {//安全账号页面
                RouteNavigator.openSystemSetting();
            } else if ("goMetroStation".equals(value)) {//进入地铁站，地点页面
                // The start is the current CityLocation position and the end comes from arg's lat
                // and lng strings; a non-numeric string throws NumberFormatException, caught by
                // the outer catch.
                if (params.has("arg")) {
                    JSONObject arg = params.getJSONObject("arg");
                    String nameStr = arg.getString("nameStr");
                    String lat = arg.getString("lat");
                    String lng = arg.getString("lng");
                    LatLonPoint mStart = new LatLonPoint(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
                    LatLonPoint mEnd = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));

                    RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStart, mEnd);

                    // The title joins a fixed start label and the place name with "|&|", e.g. a
                    // name "X" gives the prefix followed by "|&|X".
                    String workTitle = "我的位置|&|";

                    String mWorkTitle = workTitle + nameStr;
                    // The same from/to pair and title are posted on EventBus and passed to the
                    // page being opened.
                    EventBus.getDefault().post(new RouteRequest(mFromAndTo, mWorkTitle));
                    RouteNavigator.openAllTransWithInfo(mWorkTitle, mFromAndTo);

                }
            } else if ("goMetroTransfer".equals(value)) {//进入地铁站，公交换乘方案详情
                // All six keys are read before anything runs, so one missing key sends the whole
                // branch to the outer catch.
                if (params.has("data")) {
                    JSONObject paramsData = params.getJSONObject("data");
                    String startLat = paramsData.getString("startLat");
                    String startLng = paramsData.getString("startLng");
                    String endLat = paramsData.getString("endLat");
                    String endLng = paramsData.getString("endLng");
                    String start = paramsData.getString("start");
                    String end = paramsData.getString("end");

                    LatLonPoint mStart = new LatLonPoint(Double.parseDouble(startLat), Double.parseDouble(startLng));
                    LatLonPoint mEnd = new LatLonPoint(Double.parseDouble(endLat), Double.parseDouble(endLng));

                    RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStart, mEnd);
                    // The destination is copied into a new point that serves as the reverse
                    // geocode input.
                    LatLonPoint mToPoint = new LatLonPoint(mFromAndTo.getTo().getLatitude(), mFromAndTo.getTo().getLongitude());
                    PoiSearchService.getInstance().regeocode(mToPoint).flatMap(new Function<RegeocodeResult, ObservableSource<BusRouteResult>>() {
                        @Override
                        public ObservableSource<BusRouteResult> apply(RegeocodeResult regeocodeResult) throws Exception {
                            // replace removes every "市" and every "县", not only a trailing one, so
                            // the stripped names can be matched as substrings below.
                            String address = regeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
                            String districtname = regeocodeResult.getRegeocodeAddress().getDistrict().replace("县", "");

                            AppConfigManager appConfigManager = new AppConfigManager();
                            // The latest "interceptAreaNames" config is consulted; if its text
                            // contains the stripped city or district, the chain errors with
                            // ApiException(-2), which onErrorReturn turns into an empty list.
                            AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("interceptAreaNames");
                            if (appGlobalConfigEntity != null) {
                                String interceptAreas = appGlobalConfigEntity.getConfig();
                                if (!TextUtils.isEmpty(interceptAreas) && (interceptAreas.contains(address) || interceptAreas.contains(districtname))) {
                                    return Observable.error(new ApiException(-2, ""));
                                }
                            }
                            // The search goes on only if the current city contains the stripped
                            // city name or the stripped district contains the current city;
                            // otherwise the same -2 error is emitted.
                            if (!(CityLocation.getInstance().getCurrentCity().contains(address) || districtname.contains(CityLocation.getInstance().getCurrentCity()))) {
                                return Observable.error(new ApiException(-2, ""));
                            }
                            // Mode 0 is passed to searchBusRoute; its result feeds the map step
                            // below.
                            return PoiSearchService.getInstance().searchBusRoute(mFromAndTo, 0);

                        }
                    }).map(new Function<BusRouteResult, ArrayList<TransferMultipleItem>>() {
                        @Override
                        public ArrayList<TransferMultipleItem> apply(BusRouteResult busRouteResult) throws Exception {
                            // Each path becomes a TransferMultipleItem of type 5 carrying the
                            // result's start and target positions; a null path list yields an
                            // empty list.
                            List<BusPath> paths = busRouteResult.getPaths();
                            ArrayList<TransferMultipleItem> mResultList = new ArrayList<>();
                            if (paths != null) {
                                for (BusPath path : paths) {
                                    TransferMultipleItem transferMultipleItem = new TransferMultipleItem(5, path);
                                    transferMultipleItem.setStartPoint(busRouteResult.getStartPos());
                                    transferMultipleItem.setEndPoint(busRouteResult.getTargetPos());
                                    mResultList.add(transferMultipleItem);
                                }
                            }
                            return mResultList;
                        }
                    }).onErrorReturn(new Function<Throwable, ArrayList<TransferMultipleItem>>() {
                        @Override
                        public ArrayList<TransferMultipleItem> apply(Throwable throwable) throws Exception {
                            List<TransferMultipleItem> resultList = new ArrayList<>();
                            return (ArrayList<TransferMultipleItem>) resultList;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiErrorObserver<ArrayList<TransferMultipleItem>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ArrayList<TransferMultipleItem> transferMultipleItems) {
                            // An empty list, whether from no paths or from an error, leads to no
                            // action.
                            if (transferMultipleItems.size() == 0) {
                            } else if (AppUtils.hasNonSubwayLine(transferMultipleItems.get(0))) {
                                String mLineName = start + "(地铁站)" + "|&|" + end + "(地铁站)";
                                EventBus.getDefault().post(new RouteRequest(mFromAndTo, mLineName));
                                RouteNavigator.openAllTransWithInfo(mLineName, mFromAndTo);
                            } else {
                                // Otherwise the first plan alone is copied into a new list and
                                // cached under "transfer_data", with the labels cached under
                                // "START" and "end" before the detail page opens.
                                ArrayList<TransferMultipleItem> listItems = new ArrayList<>(transferMultipleItems.subList(0, 1));
                                CacheManager.getInstance().put("transfer_data", listItems);
                                CacheManager.getInstance().put("START", start + "(地铁站)");
                                CacheManager.getInstance().put("end", end + "(地铁站)");
                                RouteNavigator.openTransferLineDetail(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

                }

            } else if ("invitePic".equals(value)) {

                // The finally block opens the invite page even when data is missing or parsing
                // fails, passing an empty code in that case.
                String inviteCode = "";
                try {
                    if (params.has("data")) {
                        JSONObject paramsData = params.getJSONObject("data");
                        inviteCode = paramsData.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    RouteNavigator.openShowInvite(inviteCode);
                }

            } else if ("downLoad".equals(value)) {
                // As with invitePic, download always runs, with an empty link if none was parsed.
                String codeLink = "";
                try {
                    if (params.has("data")) {
                        JSONObject paramsData = params.getJSONObject("data");
                        codeLink = paramsData.getString("link");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    download(codeLink);
                }
            } else if ("RouteDetailVC".equals(value)) {
                //buslineId,buslineName,routeNo;路线详情

                String buslineId = "";
                // Fields are read in order name, id, routeNo; a failure part way keeps the values
                // already read and leaves the rest at "" and 0.
                String buslineName = "";
                long routeNo = 0;
                try {
                    if (params.has("data")) {
                        JSONObject paramsData = params.getJSONObject("data");
                        buslineName = paramsData.getString("buslineName");
                        buslineId = paramsData.getString("buslineId");
                        routeNo = paramsData.getLong("routeNo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The detail page always opens from finally, with a fixed action string and
                    // type 0.
                    BuslineDetailRouterInfo mRouterInfo = new BuslineDetailRouterInfo();
                    mRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
                    mRouterInfo.setRouteNo(routeNo);
                    mRouterInfo.setBuslineId(buslineId);
                    mRouterInfo.setBuslineName(buslineName);
                    mRouterInfo.setType(0);
                    RouteNavigator.openBusLineDetail(mRouterInfo);
                }

            } else if (TextUtils.equals(value, "openCard")) {//原碳卡页面
                RouteNavigator.openCarYards();
            } else {
                // The original data string is passed on, not the parsed params.
                JsBridge.handleJsMessage(data, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
