/*
 * Wraps an AMap MapView so callers can configure and drive the map through one object. Each
 * constructor calls initMap, which caches the view's AMap and its UiSettings in public fields.
 * Every other method delegates to one of those two, so all of them depend on initMap having run
 * first. The UiSettings setters return this for chaining. loadCustomStyle copies a bundled style
 * file into app storage and points the map at it, but only when a caller invokes it.
 */
package com.torratix.dtcommon.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util2.AppUtils;

public class IBusCloudMapView extends MapView {

    /**
     * Set by initMap during construction; every map-level delegate below goes through it.
     */
    public AMap map;
    /**
     * Taken from map in initMap, so it controls that same map's buttons and gestures.
     */
    public UiSettings uiSettings;

    public IBusCloudMapView(Context context) {
        super(context);
        initMap();
    }

    public IBusCloudMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap();
    }

    public IBusCloudMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMap();
    }

    /**
     * Final, so subclasses cannot replace this constructor-time setup. Order matters: uiSettings
     * comes from map, so map must be fetched first.
     */
    public final void initMap() {
        map = getMap();
        uiSettings = map.getUiSettings();
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        return map.addMarker(markerOptions);
    }

    public void animateCamera(CameraUpdate cameraUpdate) {
        // Uses a fixed 500 ms animation and no completion callback; the overload below takes a
        // caller-chosen duration.
        map.animateCamera(cameraUpdate, 500L, null);
    }

    public void animateCamera(CameraUpdate cameraUpdate, long duration) {
        map.animateCamera(cameraUpdate, duration, null);
    }

    public void clearMap() {
        map.clear();
    }

    public AMap getAMap() {
        return map;
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    /**
     * Returns this so settings chain, e.g.
     * setCompassEnabled(false).setScaleControlsEnabled(true).setZoomPosition(position).
     */
    public IBusCloudMapView setCompassEnabled(boolean enabled) {
        uiSettings.setCompassEnabled(enabled);
        return this;
    }

    /**
     * One switch for five settings through the setters below, including the on-screen zoom
     * buttons, so setGesturesEnabled(false) also hides those buttons.
     */
    public IBusCloudMapView setGesturesEnabled(boolean enabled) {
        setRotateGesturesEnabled(enabled);
        setScrollGesturesEnabled(enabled);
        setZoomControlsEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setRotateGesturesEnabled(boolean enabled) {
        uiSettings.setRotateGesturesEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setScaleControlsEnabled(boolean enabled) {
        uiSettings.setScaleControlsEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setMyLocationButtonEnabled(boolean enabled) {
        uiSettings.setMyLocationButtonEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setScrollGesturesEnabled(boolean enabled) {
        uiSettings.setScrollGesturesEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setTiltGesturesEnabled(boolean enabled) {
        uiSettings.setTiltGesturesEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setZoomControlsEnabled(boolean enabled) {
        uiSettings.setZoomControlsEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setZoomGesturesEnabled(boolean enabled) {
        uiSettings.setZoomGesturesEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setZoomPosition(int position) {
        uiSettings.setZoomPosition(position);
        return this;
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        map.setInfoWindowAdapter(infoWindowAdapter);
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener cameraChangeListener) {
        map.setOnCameraChangeListener(cameraChangeListener);
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        map.setOnMapLoadedListener(listener);
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClickListener) {
        map.setOnMarkerClickListener(markerClickListener);
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    /**
     * 加载自定义地图样式
     */
    public void loadCustomStyle() {
        // Both streams start null so the finally block closes only the ones that were actually
        // opened.
        InputStream in = null;
        FileOutputStream out = null;
        // Stays null unless the asset was opened and read; the check at the end uses it to decide
        // whether to apply a style.
        String mapStylePath = null;
        try {
            in = AppUtils.getAppContext().getAssets().open("style.data");
            byte[] styleData = new byte[in.available()];
            in.read(styleData);
            mapStylePath = AppUtils.getAppContext().getFilesDir().getAbsolutePath();
            File file = new File(mapStylePath + "/style.data");
            // Deleting first means each call replaces the stored copy with the current asset
            // contents.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            //保存文件
            out.write(styleData);
        } catch (IOException e) {
            // Read or write failures are only printed; the method still goes on to the style check
            // below.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // TextUtils.isEmpty treats null as empty, so a failed asset open skips this step and
        // leaves the default map style in place.
        if (!TextUtils.isEmpty(mapStylePath)) {
            map.setMapCustomEnable(true);
            map.setCustomMapStylePath(mapStylePath + "/style.data");
        }
    }
}
