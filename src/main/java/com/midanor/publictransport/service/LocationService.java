/*
 * Runs AMap location lookups inside a Service that can be both started and bound, and reports each
 * fix to a single LocationCallback. onCreate builds the client, its listener and its options.
 * Start and stop arrive either as intent actions through onStartCommand and handleAction, or as
 * direct calls on the instance returned by LocationBinder.getService. Each result clears the
 * callback's not-authorized flag, stores a LocationInfo and forwards the raw AMapLocation. Error
 * code 12 then sets the flag and stops the client.
 */
package com.midanor.publictransport.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midanor.publictransport.R;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.listener.LocationCallback;
import com.midanor.publictransport.utils.ServiceUtils;
import com.google.gson.Gson;

public class LocationService extends Service {

    /**
     * The only receiver of results and bind events. While it is null, fixes are only logged.
     */
    private LocationCallback callback;
    private Gson gson;

    private AMapLocationClient locationClient;
    private AMapLocationListener locationListener;
    private AMapLocationClientOption locationOption;
    private IBinder binder;
    private LocationInfo locationInfo;


    public LocationService() {
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    void stopLocation() {
        locationClient.stopLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Hands the same binder built in onCreate to the callback before returning it to the
        // system.
        if (callback != null)
            callback.bindServiceCallback(binder);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (callback != null)
            callback.unbindServiceCallback();
        // Returning true asks the system to call onRebind when clients bind again later.
        return true;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        handleAction(intent != null ? intent.getAction() : null);
        // START_STICKY makes the system recreate the service after it is killed, which is why
        // handleAction must accept null.
        return START_STICKY;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * getService returns the enclosing instance, so a client bound in the same process can call
     * setCallback and startLocation directly.
     */
    public class LocationBinder extends Binder {
        LocationService service;

        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public void onCreate() {
        Context context = this.getApplicationContext();
        gson = new Gson();
        locationClient = new AMapLocationClient(context);
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.d("LocationService", Integer.toHexString(this.hashCode()) + " " + aMapLocation.getLatitude() + ":" + aMapLocation.getLongitude());
                if (callback != null) {
                    // The flag is reset to false and onLocationFinished is called for every
                    // result, failed ones included, before the error code is checked.
                    callback.localNotAuthorized(false);
                    locationInfo = new LocationInfo();
                    locationInfo.setLatitude(aMapLocation.getLatitude());
                    locationInfo.setLongitude(aMapLocation.getLongitude());
                    callback.onLocationFinished(aMapLocation);
                }
                // For code 12 the callback receives false and then true within the same call. The
                // client is then stopped until startLocation runs again.
                if (aMapLocation.getErrorCode() == 12) {
                    if (callback != null) {
                        callback.localNotAuthorized(true);
                    }
                    stopLocation();
                }
            }
        };
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // 声明定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        // 定位间隔与超时
        int update_interval = getResources().getInteger(R.integer.update_interval);
        option.setInterval(update_interval);
        option.setHttpTimeOut(update_interval);
        option.setGpsFirst(true);
        locationOption = option;
        locationClient.setLocationOption(locationOption);
        // Built last. onBind returns this same instance to every client.
        binder = new LocationBinder();
    }

    public void handleAction(String action) {
        if (action == null)
            return;
        // Actions other than the two known ones fall through the switch and are ignored.
        switch (action) {
            case ServiceUtils.START_LOCATION:
                this.startLocation();
                break;
            case ServiceUtils.STOP_LOCATION:
                this.stopLocation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            // Releases the AMap client before the Service itself is torn down.
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
