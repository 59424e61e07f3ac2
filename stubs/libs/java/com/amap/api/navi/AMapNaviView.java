/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves in a form that
 * runs here: only the members the app calls. The "device" (position, voice) and the renderer are
 * plain: routes are straight legs between the points asked for.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/** The navigation view: a plain frame that keeps its options and tells its listener it loaded. */
public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private int naviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle state) {
    }

    public void onResume() {
        if (listener != null) {
            listener.onNaviViewLoaded();
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The plain renderer has no map. */
    public AMap getMap() {
        return null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }
}
