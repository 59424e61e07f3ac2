/*
 * Serves map-related bridge calls: reporting the current location, offering a sheet of installed
 * navigation apps and launching the chosen one by URI, and starting walking route planning. Each
 * handler stores its callback in mCallBackFunction, which LocationRecevier also answers through,
 * so a receiver reply goes to whichever call stored a callback last. Replies are built by
 * ResultCallBack.onResultCallBack, with code 0 for success and 1 for failure. The navigation
 * coordinates and sheet labels sit in fields because the sheet's selection arrives asynchronously
 * after navigation has returned.
 */
package com.torratix.hybridengine.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;

import com.amap.api.services.core.LatLonPoint;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.GpsUtils;
import com.torratix.hybridengine.utils.ResultCallBack;

import alertview.RxAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances share one callback and one set of navigation fields across all handler calls.
 */
public class Map {

    private Context mContext;
    private BridgeWebView mBridgeWebView;
    /**
     * Stays null until a handler has run; every handler overwrites it.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * Labels shown in the sheet; a selected index maps back to a label through this array.
     */
    private String[] objects;
    public static final String GDMAP = "高德地图";
    public static final String BDMAP = "百度地图";
    /**
     * Read later by the sheet callback, so they hold whatever the last navigation call parsed.
     */
    private double startLat, startLng, endLat, endLng;
    private String startLocationName, endLocationName;//出发位置、到达位置

    public Map(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    /**
     * Ignores data and replies at once with lat, lng and cityCode from CityLocation;
     * JSONObject.put throws for a NaN or infinite double, which yields the failure reply instead.
     */
    public void getLocation(String data, CallBackFunction function) {
        this.mCallBackFunction = function;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", CityLocation.getInstance().getLatitude());
            jsonObject.put("lng", CityLocation.getInstance().getLongitude());
            jsonObject.put("cityCode", CityLocation.getInstance().getCityCode());

            String dataString = new ResultCallBack().onResultCallBack(0, "成功", jsonObject);
            mCallBackFunction.onCallBack(dataString);
        } catch (JSONException e) {
            e.printStackTrace();
            String dataString = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(dataString);
        }
    }

    /**
     * Any missing location object, name or coordinate throws and yields the failure reply before
     * any sheet is shown.
     */
    public void navigation(String data, CallBackFunction function) {
        this.mCallBackFunction = function;

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            JSONObject startLocation = params.getJSONObject("startLocation");

            startLocationName = startLocation.getString("locationName");
            startLat = startLocation.getDouble("lat");
            startLng = startLocation.getDouble("lng");

            JSONObject endLocation = params.getJSONObject("endLocation");
            endLocationName = endLocation.getString("locationName");
            endLat = endLocation.getDouble("lat");
            endLng = endLocation.getDouble("lng");

            // The GDMAP label is added before BDMAP, so with both apps installed index 0 means
            // GDMAP and index 1 BDMAP.
            boolean bdInstalled = AppUtils.isPackageInstalled("com.baidu.BaiduMap");
            boolean gdInstalled = AppUtils.isPackageInstalled("com.autonavi.minimap");
            List<String> mapList = new ArrayList<>();
            if (gdInstalled) {
                mapList.add(GDMAP);
            }
            if (bdInstalled) {
                mapList.add(BDMAP);
            }
            // With no app installed only a toast is shown, and the success reply below is still
            // sent.
            if (mapList.isEmpty()) {
                AppUtils.showToastMessage("请安装地图应用");
            } else {
                // The list is copied into the array that the sheet and onNext both use.
                objects = new String[mapList.size()];
                for (int i = 0; i < mapList.size(); i++) {
                    objects[i] = mapList.get(i);

                }
                // The sheet is shown with the application context; the filter drops index -1 so
                // onNext only receives an index of an entry.
                new RxAlertView().setItems(objects).showSheet(AppUtils.getAppContext())
                        .filter(new Predicate<Integer>() {
                            @Override
                            public boolean test(Integer itemIndex) throws Exception {
                                return itemIndex != -1;
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(Integer itemIndex) {
                        String title = objects[itemIndex];
                        if (GDMAP.equals(title)) {
                            // Only the destination is passed; the start location is not used for
                            // this app, and dev, style and t are sent as "1", "2" and "2".
                            goToGaodeNaviActivity(mContext, AppConfig.getInstance().getAppLabel(), endLocationName, String.valueOf(endLat), String.valueOf(endLng), String.valueOf(1), String.valueOf(2), String.valueOf(2));

                        } else if (BDMAP.equals(title)) {
                            // Only the start is converted with gcj02_To_Bd09; the end coordinates
                            // are passed as parsed, and the mode is fixed to "walking".
                            double[] location = GpsUtils.gcj02_To_Bd09(startLat, startLng);
                            goToBaiduNaviActivity(mContext, startLocationName, String.valueOf(location[0]), String.valueOf(location[1]), endLocationName, String.valueOf(endLat), String.valueOf(endLng), "walking");
                        }
                    }
                });


            }
            // Success is reported as soon as the sheet is shown, before any choice, so the caller
            // is not told which app, if any, was launched.
            String dataString = new ResultCallBack().onResultCallBack(0, "成功", null);
            mCallBackFunction.onCallBack(dataString);
        } catch (Exception e) {
            e.printStackTrace();
            String dataString = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(dataString);
        }
    }


    /**
     * Inner class so it can reach the outer mCallBackFunction; each broadcast answers the last
     * stored callback.
     */
    public class LocationRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing coordinate extras default to 0, and missing strings stay null, which
            // JSONObject.put drops as removed keys.
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            String province = intent.getStringExtra("province");
            String city = intent.getStringExtra("city");
            String adName = intent.getStringExtra("adName");
            String snippet = intent.getStringExtra("snippet");
            String cityCode = intent.getStringExtra("cityCode");
            String adCode = intent.getStringExtra("adCode");
            String title = intent.getStringExtra("title");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("address", address);
                jsonObject.put("province", province);
                jsonObject.put("city", city);
                jsonObject.put("adName", adName);
                jsonObject.put("snippet", snippet);
                jsonObject.put("cityCode", cityCode);
                jsonObject.put("adCode", adCode);
                jsonObject.put("title", title);
                // The full result is also printed to standard output before the reply.
                System.out.println(jsonObject.toString());

                String data = new ResultCallBack().onResultCallBack(0, "成功", jsonObject);
                mCallBackFunction.onCallBack(data);
            } catch (JSONException e) {
                e.printStackTrace();
                String data = new ResultCallBack().onResultCallBack(1, "失败", null);
                mCallBackFunction.onCallBack(data);
            }
        }
    }


    //百度导航
    public void goToBaiduNaviActivity(Context context, String originName, String sLatitude,
                                      String sLongitude, String destinationName, String dLatitude, String dLongitude,
                                      String travelMode) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?")
                .append("origin=name:").append(originName)
                .append("|latlng:").append(sLatitude + "," + sLongitude)
                .append("&destination=name:").append(destinationName)
                .append("|latlng:").append(dLatitude + "," + dLongitude)
                .append("&mode=").append(travelMode);
        // The intent carries only the data URI, so resolution depends on which app handles that
        // scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }


    //高德导航
    public void goToGaodeNaviActivity(Context context, String sourceApplication,/*第三方应用标识名称*/
                                      String poiName, String lat, String lon, String dev, String style, String t) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication);
        if (!TextUtils.isEmpty(poiName)) {
            stringBuffer.append("&poiname=")
                    .append(poiName);
        }
        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style)

                .append("&t=").append(t);
        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse(stringBuffer.toString()));
        // Setting the package restricts the intent to that app, so startActivity fails if it is
        // absent; navigation only offers it after isPackageInstalled returned true.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }


    /**
     * Only stores the callback; this method sends no reply itself.
     */
    public void locate(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
    }


    //请求出行路线时，用步行计算
    public void mapWalkNavi(String data, CallBackFunction function) {
        // Walking planning starts from CityLocation's default coordinates, not its current ones,
        // to the arg lat and lng; the success reply carries an empty JSON object.
        this.mCallBackFunction = function;

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            JSONObject arg = params.getJSONObject("arg");
            String lat = arg.getString("lat");
            String lng = arg.getString("lng");

            // 启动步行规划
            RouteNavigator.openWalkNaviTransferPlain(
                    new LatLonPoint(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()),
                    new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)));

            String dataString = new ResultCallBack().onResultCallBack(0, "成功", jsonObject);
            mCallBackFunction.onCallBack(dataString);
        } catch (Exception e) {
            e.printStackTrace();
            String dataString = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(dataString);
        }
    }

    /**
     * Stores the callback and reads latitude, longitude and scope; a missing or non-numeric key is
     * caught and logged, and no reply is sent on either path.
     */
    public void search(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            double lat = params.getDouble("latitude");
            double lng = params.getDouble("longitude");
            int radius = params.getInt("scope");


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
