/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves in a form that
 * runs here: only the members the app calls. The "device" (position, voice) and the renderer are
 * plain: routes are straight legs between the points asked for.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One navigator per process. Listeners hear of a finished init, a calculated route and a started
 * navigation on the main thread, after the call that caused them returns, as with the real SDK.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private boolean navigating;
    private boolean innerVoice;
    private int emulatorSpeed = 60;
    private int nextRouteId = 1;

    private AMapNavi(Context context) {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        innerVoice = useInnerVoice;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) {
            return false;
        }
        path = new AMapNaviPath(from, to);
        final int[] ids = {nextRouteId++};
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, ids));
                }
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean startNavi(final int type) {
        if (path == null) {
            return false;
        }
        navigating = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onStartNavi(type);
                }
            }
        });
        return true;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
    }
}
