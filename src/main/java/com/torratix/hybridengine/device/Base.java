/*
 * Answers three device-information requests from the web page. Each builds a small JSON object and
 * returns it through ResultCallBack with code 0, or with code 1 if the object cannot be built.
 * getInterface reads the active network and fills in the SSID and MAC address only for Wi-Fi.
 * getSystemInfo collects the package, version and status-bar height from application helpers, and
 * getUUID returns a fixed constant. None of the three reads its data argument.
 */
package com.torratix.hybridengine.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.ResultCallBack;

import display.DensityUtil2;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppUtils;

public class Base {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    private CallBackFunction mCallBackFunction;
    /**
     * Constant returned unchanged by every getUUID call.
     */
    private String UUID = "3udbhg98ddlljokkkl";

    public Base(BridgeWebView bridgeWebView, Context context) {
        this.mBridgeWebView = bridgeWebView;
        this.mContext = context;
    }

    /**
     * 获取网络信息接口
     */
    public void getInterface(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 无可用网络时按非wifi处理
        int inter = networkInfo != null ? networkInfo.getType() : -1;
        // Both fields stay empty unless the device is connected over Wi-Fi; for example, on mobile
        // data or with no network the reply is {"ssid":"","macAddress":""}.
        String desc = "";
        String macAddress = "";
        if (inter == ConnectivityManager.TYPE_WIFI) {// 连接的是wifi
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiInfo.getBSSID();
            macAddress = wifiInfo.getMacAddress();
            desc = wifiInfo.getSSID();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ssid", desc);
            json.put("macAddress", macAddress);
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (JSONException e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }

    /**
     * 获取系统信息接口
     */
    public void getSystemInfo(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        JSONObject json = new JSONObject();
        try {
            json.put("appSource", BaseApplication.getAppPackage());
            json.put("version", AppUtils.getVersionName());
            // The height is measured against the application context, not the activity hosting the
            // page.
            json.put("statusBarHeight", DensityUtil2.getStatusBarHeight(AppUtils.getAppContext()));
            // Filled from the same getVersionName call as version, so both keys carry the same
            // string.
            json.put("sdkVersion", AppUtils.getVersionName());
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (JSONException e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }

    /**
     * 获取UUID接口,返回固定值
     */
    public void getUUID(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", UUID);
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (JSONException e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }
}
