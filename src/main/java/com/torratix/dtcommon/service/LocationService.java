/*
 * Keeps the app's current position up to date with a continuous, GPS-first location client.
 * Clients bind, get the service through LocationBinder and call startLocation, and may set a
 * one-shot RefreshCallback. Each good fix is written to CityLocation and posted as a UserProfile
 * event. stopLocation releases the client.
 */
package com.torratix.dtcommon.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.concurrent.TimeUnit;

import app.bean.UserProfile;

import app.common.RefreshCallback;

import app.analytics.CityLocation;

import app.data.LocationHelper;

import org.greenrobot.eventbus.EventBus;

import app.util2.AppUtils;
import app.util2.Logger2;

public class LocationService extends Service {

    public void startLocation() {
        // The client is reused while it exists. If creating it throws, the error is logged and no
        // updates start, but the option is still built.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(AppUtils.getAppContext());
            } catch (Exception e) {
                Logger2.logWarn("LocationService", "初始化mLocationClient失败 " + e.getMessage());
            }
        }
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        locationOption.setOnceLocation(false);
        locationOption.setGpsFirst(true);

        // With TalkBack on, fixes come every minute; otherwise they come at the app refresh
        // interval plus 1 ms, so a 30000 ms interval gives 30001.
        if (AppUtils.isTalkBackEnabled()) {
            locationOption.setInterval(TimeUnit.MINUTES.toMillis(1));
        } else {
            locationOption.setInterval(AppUtils.getRefreshIntervalMillis() + 1L);
        }
        locationOption.setLocationCacheEnable(false);
        locationOption.setNeedAddress(false);
        locationOption.setHttpTimeOut(5000);
        if (locationClient != null) {
            // The option and listener are applied again on every call, so calling startLocation
            // again picks up a changed interval.
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            Logger2.logDebug("LocationService", "取消");
            locationClient.stopLocation();
            // The client is cleared, so the next startLocation creates a new one.
            locationClient = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.logDebug("LocationService", "解除绑定");
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Runs when unbindService is called on this service's own context; onUnbind above only
        // logs.
        super.unbindService(conn);
        stopLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same LocationBinder, and getService gives the caller this
        // instance.
        return binder;
    }

    public class LocationBinder extends Binder {

        /**
         * 获取当前Service的实例
         *
         * @return LocationService
         */
        public LocationService getService() {
            return LocationService.this;
        }
    }

    public final IBinder binder = new LocationBinder();
    public RefreshCallback locationCallback;

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only error code 0 counts as a good fix. A null location or any other code takes the
            // else branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                double lat = aMapLocation.getLatitude();
                double lon = aMapLocation.getLongitude();
                CityLocation.getInstance().setDefaultLatitude(lat)
                        .setDefaultLongitude(lon)
                        .setAddress(aMapLocation.getPoiName());
                // On success, onRefreshStart is called once and the callback is then dropped, and
                // LocationHelper's cached data is cleared.
                if (locationCallback != null) {
                    locationCallback.onRefreshStart();
                    locationCallback = null;
                    LocationHelper.getInstance().setCachedData(null);
                }
                Logger2.logDebug("LocationService", "高德定位");
                EventBus.getDefault().post(new UserProfile());
            } else {
                // On failure, onRefreshEnd is called but the callback is kept, so a later good fix
                // still fires onRefreshStart.
                if (locationCallback != null) {
                    locationCallback.onRefreshEnd();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the service was started and its process is killed, START_STICKY asks the system to
        // recreate it.
        return START_STICKY;
    }


    public void setLocationCallback(RefreshCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }
}
