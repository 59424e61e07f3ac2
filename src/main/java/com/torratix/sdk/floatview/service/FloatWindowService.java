/*
 * Runs the floating bus-line window as a started service. onCreate registers a connectivity
 * receiver and a home-key receiver, subscribes to EventBus, and registers this instance in
 * FloatControlRegistry so other code can drive it through the FloatWindowControl methods. It then
 * shows the float view. The tracked line lives in the BusLineDataModel singleton: it is filled
 * from the start intent's JSON extra or through updateRouterInfo, and read when the window is
 * tapped. onDestroy undoes the receivers and the EventBus subscription and resets that model,
 * while stop() removes the view before stopping the service.
 */
package com.torratix.sdk.floatview.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import floatcontrol.FloatControlRegistry;
import floatcontrol.FloatWindowControl;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.sdk.floatview.FloatViewManager;
import com.torratix.sdk.floatview.receiver.HomeWatcherReceiver;
import com.torratix.sdk.floatview.receiver.NetworkConnectChangedReceiver;
import com.google.gson.Gson;

import com.torratix.dtcommon.event.TimeRefreshEvent;
import app.util2.AppUtils;
import app.util2.Logger2;

import busline.BusLineDataModel;

import android.os.Parcelable;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:悬浮窗口控制
 */
public class FloatWindowService extends Service implements FloatWindowControl {

    /**
     * Both receivers are created in registerReceivers and unregistered in onDestroy only when
     * non-null.
     */
    public NetworkConnectChangedReceiver networkReceiver;
    public HomeWatcherReceiver homeReceiver;

    /**
     * The service the registry holds, or before one runs a plain instance: the members act only on
     * the float view and line model singletons, and stop() stops a service only if one runs.
     */
    public static FloatWindowService getInstance() {
        FloatWindowControl control = FloatControlRegistry.getInstance().control;
        return control != null ? (FloatWindowService) control : new FloatWindowService();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceivers();
        EventBus.getDefault().register(this);
        // From here on getInstance returns this running service instead of a fresh instance.
        FloatControlRegistry.getInstance().register(this);
        setupFloatClick();
    }

    public final void registerReceivers() {
        //网络状态监听
        networkReceiver = new NetworkConnectChangedReceiver();
        // Matches the connectivity-change broadcast by its action string.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");//过滤添加动作
        registerReceiver(networkReceiver, filter);//注册广播
        //home键监听
        homeReceiver = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home or recent-apps key closes system
        // dialogs, which is how a home press is observed.
        registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * 添加悬浮窗口到Wimdows上，并设置点击进入公交详情
     */
    public final void setupFloatClick() {
        FloatViewManager.getInstance().show(this);
        FloatViewManager.getInstance().setWindowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no line tracked (the model was reset, or no line came with the start)
                // there is no detail to open; the window only hides.
                if (BusLineDataModel.getInstance().routerInfo == null) {
                    FloatWindowService.this.hide();
                    return;
                }
                try {
                    Intent intent = new Intent();
                    // Opens the detail screen by action, limited to this app's package. NEW_TASK
                    // is required because the start comes from a service context, not an activity.
                    intent.setAction("com.torratix.buslinedetail.ui.BuslineDetailActivity");
                    intent.setPackage(FloatWindowService.this.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The shared route object is flagged as coming from the float window before it
                    // is written into the intent, so the detail screen receives the flag.
                    BusLineDataModel.getInstance().getRouteInfo().setFromFloatWindow(true);
                    intent.putExtra("buslinedetail_info", (Parcelable) BusLineDataModel.getInstance().getRouteInfo());
                    PendingIntent.getActivity(AppUtils.getAppContext(), 0, intent, 0).send();
                } catch (Exception e) {
                    // Failures while building or sending are printed and swallowed, so the hide
                    // below still runs.
                    e.printStackTrace();
                }
                FloatWindowService.this.hide();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logWarn("FloatWindowService", "onDestroy");
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (homeReceiver != null) {
            unregisterReceiver(homeReceiver);
        }
        // Clears the tracked line together with the service.
        BusLineDataModel.getInstance().reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, or a missing or empty data extra, the model keeps whatever line it
        // already holds.
        if (intent != null) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                // The extra is a JSON object that Gson maps onto BuslineDetailRouterInfo; a
                // malformed string makes fromJson throw, and nothing here catches it.
                BuslineDetailRouterInfo info = new Gson().fromJson(data, BuslineDetailRouterInfo.class);
                BusLineDataModel.getInstance().setRouteInfo(info);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Delivered on the main thread; the model's timer is disposed before polling starts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeRefreshEvent(TimeRefreshEvent event) {
        BusLineDataModel.getInstance().disposeTimer();
        BusLineDataModel.getInstance().startPolling();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.logWarn("FloatWindowService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public int getRouteState() {
        // Reports the model's click position as the route state.
        return BusLineDataModel.getInstance().getClickPosition();
    }

    @Override
    public void setRouterInfo(BuslineDetailRouterInfo info) {
        BusLineDataModel.getInstance().dismissFloatIfSame(info);
    }

    @Override
    public void updateRouterInfo(BuslineDetailRouterInfo info) {
        BusLineDataModel.getInstance().setRouteInfo(info);
    }

    @Override
    public void hide() {
        // Takes the view off the window while the service keeps running; show() reattaches it.
        FloatViewManager.getInstance().remove();
    }

    @Override
    public void show() {
        FloatViewManager.getInstance().reattach();
    }

    /**
     * Stops the service; its view goes with it.
     */
    public void stop() {
        FloatViewManager.getInstance().remove();
        // Stops through the application context; if no instance is running, stopService does
        // nothing.
        AppUtils.getAppContext().stopService(new Intent(AppUtils.getAppContext(), FloatWindowService.class));
    }

    public void closeFloatWindow() {
        // Same as stop(), as is dismiss().
        stop();
    }

    public void dismiss() {
        stop();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
