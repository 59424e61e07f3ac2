/*
 * Lets the web page find out which packages from a list are installed, and start another app.
 * checkInstalledApps matches the requested names against the package manager's installed list and
 * always replies, with an empty array when nothing matches or the request cannot be read.
 * launchApp starts either an app's launch intent or a named exported activity. Any error in
 * launchApp is only logged, and it sends no reply through the callback it stores.
 */
package com.torratix.hybridengine.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Launcher {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    private CallBackFunction mCallBackFunction;

    public Launcher(BridgeWebView webView, Context context) {
        this.mBridgeWebView = webView;
        this.mContext = context;
    }

    /**
     * Looks the package up first so that an unknown name ends quietly here instead of reaching the
     * launch-intent lookup; on success it starts the app's default launch activity from mContext.
     */
    private void doStartApplicationWithPackageName(String packageName) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }
        Intent resolveIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        mContext.startActivity(resolveIntent);
    }

    /**
     * 查询设备是否存在某个app
     */
    public void checkInstalledApps(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        List<String> queryappslist = null;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            JSONArray jsonArray = json.getJSONArray("apps");
            // The list is created only after params and apps are found, so a missing key leaves it
            // null and the reply is an empty installed array with code 0. An error partway through
            // the loop keeps the names read so far.
            queryappslist = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                queryappslist.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<PackageInfo> packages;
        PackageManager packageManager;
        packageManager = mContext.getPackageManager();
        packages = packageManager.getInstalledPackages(0);
        JSONArray showPackages = new JSONArray();
        if (queryappslist != null) {
            // Compares each requested name with every installed package, ignoring case, and adds
            // the name as the caller wrote it. For example, a request ["Com.Foo","com.foo"] with
            // com.foo installed returns both strings, while a name that is not installed is left
            // out.
            for (int i = 0; i < queryappslist.size(); i++) {
                for (int j = 0; j < packages.size(); j++) {
                    String queriedPackageName = queryappslist.get(i);
                    if (packages.get(j).packageName.equalsIgnoreCase(queriedPackageName)) {
                        showPackages.put(queriedPackageName);
                    }
                }
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("installed", showPackages);
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (JSONException e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }

    /**
     * 启动指定app
     */
    public void launchApp(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String app = json.getString("app");
            String activity = json.getString("activity");
            // getString throws when activity is absent, so callers must send the key; an empty
            // string selects the package's own launch intent.
            if (TextUtils.isEmpty(activity)) {
                doStartApplicationWithPackageName(app);
            } else {
                ComponentName component = new ComponentName(app, activity);
                // A component that does not exist throws from getActivityInfo and lands in the
                // catch; one that exists but is not exported is skipped without starting anything.
                ActivityInfo activityInfo = mContext.getPackageManager().getActivityInfo(component, 0);
                if (activityInfo == null || !activityInfo.exported) {
                    return;
                }
                Intent launchApk = new Intent();
                launchApk.setAction("Android.intent.action.VIEW");
                launchApk.setComponent(component);
                mContext.startActivity(launchApk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
