/*
 * Provides the same map wrapper as the MapView-based view, built on TextureMapView instead. Here
 * initMap also runs loadCustomStyle during construction, so each new view rewrites the stored
 * style file and turns the custom style on. It also hides the zoom buttons before any caller
 * configures the view. The remaining methods delegate to the cached AMap or UiSettings, and the
 * UiSettings setters return this for chaining.
 */
package com.torratix.dtcommon.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util2.AppUtils;

public class IBusFragmentMapView extends TextureMapView {

    /**
     * Set in initMap during construction; shared by every map-level delegate and by
     * loadCustomStyle.
     */
    public AMap map;
    /**
     * Read in initMap only after the custom style has been applied.
     */
    public UiSettings uiSettings;

    public IBusFragmentMapView(Context context) {
        super(context);
        initMap();
    }

    public IBusFragmentMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap();

    }

    public IBusFragmentMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMap();
    }

    /**
     * Runs from every constructor. loadCustomStyle needs map, so it follows getMap; final keeps
     * subclasses from changing this setup.
     */
    public final void initMap() {
        map = getMap();
        loadCustomStyle();
        uiSettings = map.getUiSettings();
        // Hidden by default. setGesturesEnabled or setZoomControlsEnabled can show the buttons
        // again.
        uiSettings.setZoomControlsEnabled(false);
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        return map.addMarker(markerOptions);
    }

    public void animateCamera(CameraUpdate cameraUpdate) {
        // Fixed 500 ms animation with no completion callback.
        map.animateCamera(cameraUpdate, 500L, null);
    }

    public void clearMap() {
        map.clear();
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    public IBusFragmentMapView setCompassEnabled(boolean enabled) {
        uiSettings.setCompassEnabled(enabled);
        return this;
    }

    public AMap getAMap() {
        return map;
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    /**
     * Five settings at once through the setters below; passing true turns the zoom buttons back on
     * along with the gestures.
     */
    public IBusFragmentMapView setGesturesEnabled(boolean enabled) {
        setRotateGesturesEnabled(enabled);
        setScrollGesturesEnabled(enabled);
        setZoomControlsEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setRotateGesturesEnabled(boolean enabled) {
        uiSettings.setRotateGesturesEnabled(enabled);
        return this;
    }

    /**
     * Returns this so calls chain, e.g. setScaleControlsEnabled(true).setCompassEnabled(false).
     */
    public IBusFragmentMapView setScaleControlsEnabled(boolean enabled) {
        uiSettings.setScaleControlsEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setScrollGesturesEnabled(boolean enabled) {
        uiSettings.setScrollGesturesEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setTiltGesturesEnabled(boolean enabled) {
        uiSettings.setTiltGesturesEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setZoomControlsEnabled(boolean enabled) {
        uiSettings.setZoomControlsEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setZoomGesturesEnabled(boolean enabled) {
        uiSettings.setZoomGesturesEnabled(enabled);
        return this;
    }

    public IBusFragmentMapView setZoomPosition(int position) {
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

    /**
     * 加载自定义地图样式
     */
    public void loadCustomStyle() {
        // Both streams start null so the finally block closes only those that were opened.
        InputStream in = null;
        FileOutputStream out = null;
        // Stays null unless the asset was opened and read, which decides whether a style is
        // applied at the end.
        String mapStylePath = null;
        try {
            in = AppUtils.getAppContext().getAssets().open("style.data");
            byte[] styleData = new byte[in.available()];
            in.read(styleData);
            mapStylePath = AppUtils.getAppContext().getFilesDir().getAbsolutePath();
            File file = new File(mapStylePath + "/style.data");
            // Deleting first means each call, and so each new view, replaces the stored copy with
            // the current asset contents.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            //保存文件
            out.write(styleData);
        } catch (IOException e) {
            // Failures are only printed; the method still reaches the style check below.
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

        // TextUtils.isEmpty treats null as empty, so a failed asset open leaves the default style.
        // Here the path is set before the custom style is enabled.
        if (!TextUtils.isEmpty(mapStylePath)) {
            map.setCustomMapStylePath(mapStylePath + "/style.data");
            map.setMapCustomEnable(true);
        }
    }
}
