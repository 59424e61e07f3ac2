/*
 * Keeps a single app-wide handle on a bound LocationService and starts or stops location updates
 * through it. startLocation posts a runnable on the handler. That runnable either binds the
 * service, after which the connection callback installs the shared callback and starts locating,
 * or reuses the service that is already connected. The static callback is set beforehand through
 * setCachedData and is read each time location starts. stopLocation stops the service, drops
 * pending posts, unbinds and clears the service reference, so the next start binds again.
 */
package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.torratix.dtcommon.service.LocationService;

import app.common.RefreshCallback;
import app.util2.AppUtils;
import app.util2.ErrorReporter;

public class LocationHelper {

    private Context context;

    private LocationService locationService;

    private Handler handler;

    private boolean bound;

    /**
     * Static and shared; the constructor resets it to null when the singleton is created.
     */
    private static RefreshCallback cachedData;

    private Runnable locateRunnable = new Runnable() {
        @Override
        public void run() {
            if (locationService == null) {
                Intent intent = new Intent(context, LocationService.class);
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } else {
                locationService.setLocationCallback(getCachedData());
                locationService.startLocation();
            }
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LocationService.LocationBinder binder = (LocationService.LocationBinder) service;
            locationService = binder.getService();
            locationService.setLocationCallback(getCachedData());
            locationService.startLocation();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    private LocationHelper() {
        context = AppUtils.getAppContext();
        // new Handler() attaches to the Looper of the creating thread, so the first getInstance
        // call must come from a thread with a Looper, and the runnable later runs on that thread.
        handler = new Handler();
        cachedData = null;
    }

    public static LocationHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final LocationHelper instance = new LocationHelper();

        public static LocationHelper getInstance() {
            return instance;
        }
    }

    public static RefreshCallback getCachedData() {
        return cachedData;
    }

    public void setCachedData(RefreshCallback cachedData) {
        LocationHelper.cachedData = cachedData;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // Removing first keeps repeated calls from queueing more than one pending run.
        handler.removeCallbacks(locateRunnable);
        handler.post(locateRunnable);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        //停止定位服务
        if (context != null) {
            try {
                context.stopService(new Intent(context, LocationService.class));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.reportToUmeng(context,"SecurityException : " + e.getMessage());
            }
        }
        //停止处理
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //停捆绑定
        if (bound) {
            if (context != null) {
                context.unbindService(connection);
            }
            bound = false;
        }
        // Cleared so the next startLocation binds again instead of reusing a stopped service.
        locationService = null;
    }
}
