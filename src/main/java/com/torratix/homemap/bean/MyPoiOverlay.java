/*
 * Draws a list of MyPoiItem entries as markers on an AMap, keeps the markers it creates, and tears
 * them down again. addToMap and addSmartToMap add markers synchronously, choosing a local icon
 * view by type. addNetWorkToMap instead adds each marker only when its icon image, named in
 * preferences, has finished loading. Every marker carries its item through setObject, gets z-index
 * 1 and a 1200 ms bounce-in scale. mPoiMarks positions let getPoiIndex and getPoiItem map a marker
 * back to its item, and onDestroy releases the markers and the map reference.
 */
package com.torratix.homemap.bean;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.ui.view.AdStationMarkerView;
import com.torratix.dtcommon.ui.view.BikeStationMarkerView;
import com.torratix.dtcommon.ui.view.BusStationMarkerView;
import com.torratix.dtcommon.ui.view.PeripheryStationMarkerView;
import com.torratix.dtcommon.ui.view.SmartBusStationMarkerView;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

/**
 * 用于显示poi的overlay,可以自定义图片。
 */
public class MyPoiOverlay {

    /**
     * Type codes for getMarkerOptions; BUS and any unknown value both take the default bus-icon
     * branch.
     */
    public static final int SMARTBUS = 4;
    public static final int BIKE = 2;
    public static final int PERIPHERY = 3;
    public static final int BUS = 1;
    /**
     * Markers in the order they were added; getPoiIndex returns positions in this list.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();
    private AMap mAmap;
    private List<MyPoiItem> mPois;

    public MyPoiOverlay(AMap amap, List<MyPoiItem> pois) {
        mAmap = amap;
        mPois = pois;
    }

    /**
     * Grows one bounds box until it contains every POI point; the list must be non-empty, which
     * zoomToSpan checks first.
     */
    private LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < mPois.size(); i++) {
            boundsBuilder.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                    mPois.get(i).getLatLonPoint().getLongitude()));
        }
        return boundsBuilder.build();
    }

    /**
     * Takes position, title and snippet from the item at index. Only the BUS/default branch passes
     * the item's favorite flag to its icon, and the smart-bus icon is always built with false.
     */
    private MarkerOptions getMarkerOptions(int index, int type, boolean showCarCount) {
        BitmapDescriptor bitmapDescriptor;
        switch (type) {
            case BIKE:
                bitmapDescriptor = getBikeBitmapDescriptor(index);
                break;
            case PERIPHERY:
                bitmapDescriptor = getPeripheryBitmapDescriptor(index);
                break;
            case SMARTBUS:
                bitmapDescriptor = getSmartBusBitmapDescriptor(index, false);
                break;
            default:
                bitmapDescriptor = getBusBitmapDescriptor(index, mPois.get(index).isFavorite());
                break;
        }
        return new MarkerOptions()
                .position(
                        new LatLng(mPois.get(index).getLatLonPoint()
                                .getLatitude(), mPois.get(index)
                                .getLatLonPoint().getLongitude()))
                .title(getTitle(index, showCarCount)).snippet(getSnippet(index))
                .icon(bitmapDescriptor);
    }

    /**
     * When showCarCount is false, everything from the first "(" onward is cut, so "Stop A(12)"
     * becomes "Stop A". When it is true, or the title has no "(", the title is returned unchanged.
     */
    private String getTitle(int index, boolean showCarCount) {
        String title = mPois.get(index).getTitle();
        if (showCarCount == false && title.contains("(")) {
            title = title.substring(0, title.indexOf("("));
        }
        return title;
    }

    private BitmapDescriptor getBikeBitmapDescriptor(int index) {
        return BitmapDescriptorFactory
                .fromView(new BikeStationMarkerView(AppUtils.getAppContext(), index == 0));
    }

    private BitmapDescriptor getBusBitmapDescriptor(int index, boolean isCollect) {
        return BitmapDescriptorFactory
                .fromView(new BusStationMarkerView(AppUtils.getAppContext(), index == 0, isCollect));
    }

    private BitmapDescriptor getPeripheryBitmapDescriptor(int index) {
        return BitmapDescriptorFactory
                .fromView(new PeripheryStationMarkerView(AppUtils.getAppContext(), false));
    }

    private BitmapDescriptor getSmartBusBitmapDescriptor(int index, boolean isCollect) {
        return BitmapDescriptorFactory
                .fromView(new SmartBusStationMarkerView(AppUtils.getAppContext(), index == 0, isCollect));
    }

    private String getSnippet(int index) {
        return mPois.get(index).getSnippet();
    }

    /**
     * 用网络加载的图标添加Marker到地图中。
     */
    public void addNetWorkToMap(boolean showCarCount) {
        // Bypasses Glide's memory cache, so each load decodes a bitmap of its own rather than
        // reusing one held in memory.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true);
        final int size = mPois.size();
        for (int i = 0; i < size; i++) {
            final int finalI = i;
            // Index 0 loads the image source saved under map_select_icon; every other index loads
            // the one saved under map_default_icon.
            Glide.with(AppUtils.getAppContext()).asBitmap().apply(options).load(PrefsUtils.getString(i == 0 ? "map_select_icon" : "map_default_icon", "")).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // An image can arrive after onDestroy has nulled these fields, and this check
                    // drops such a late result instead of adding a marker to a released map.
                    if (mAmap == null || mPoiMarks == null) {
                        return;
                    }
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromView(new AdStationMarkerView(AppUtils.getAppContext(), finalI == 0, mPois.get(finalI).isFavorite(), resource));
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(
                                    new LatLng(mPois.get(finalI).getLatLonPoint()
                                            .getLatitude(), mPois.get(finalI)
                                            .getLatLonPoint().getLongitude()))
                            .title(getTitle(finalI, showCarCount)).snippet(getSnippet(finalI))
                            .icon(bitmapDescriptor);
                    Marker marker = mAmap.addMarker(markerOptions);
                    marker.setObject(mPois.get(finalI));
                    marker.setZIndex(1.f);
                    setAnimation(marker);
                    // Each marker is appended when its own image finishes loading, so list
                    // positions follow load completion rather than the mPois index.
                    mPoiMarks.add(marker);
                }
            });
        }
    }

    // 让marker图标以弹跳方式从零放大到原尺寸
    private void setAnimation(Marker marker) {
        // On the calling thread's Looper, rescales the first icon about every 16 ms, roughly 75
        // frames over 1200 ms, along a bounce curve clamped to 1. If that bitmap is null or
        // recycled, the method returns at once and the marker stays hidden.
        marker.setVisible(false);
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Bitmap dropImage = marker.getIcons().get(0).getBitmap();
        if (dropImage == null || dropImage.isRecycled()) {
            return;
        }
        final int dropSizeX = dropImage.getWidth();
        final int dropSizeY = dropImage.getHeight();
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Progress t runs from 0 at the start to 1 at 1200 ms; for example, 600 ms elapsed
                // gives t = 0.5.
                float t = elapsed / 1200f;
                float interpolation = interpolator.getInterpolation(t);
                if (interpolation > 1) {
                    interpolation = 1;
                }
                int dropX = (int) (dropSizeX * interpolation);
                int dropY = (int) (dropSizeY * interpolation);
                // Early frames can round to 0 pixels, which createScaledBitmap rejects, so the
                // marker stays hidden until both sides are positive.
                if (dropX > 0 && dropY > 0) {
                    if (dropImage == null || dropImage.isRecycled()) {
                        return;
                    }
                    try {
                        Bitmap newDropImage = Bitmap.createScaledBitmap(
                                dropImage, dropX, dropY, true);
                        marker.setIcon(BitmapDescriptorFactory
                                .fromBitmap(newDropImage));
                        marker.setVisible(true);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // Frames repeat until the curve reaches 1, and then the original unscaled bitmap
                // is restored so the final icon is exact.
                if (interpolation < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(dropImage));
                    marker.setVisible(true);
                }
            }
        });
    }

    /**
     * 添加Marker到地图中。
     */
    public void addSmartToMap(int busType, boolean showCarCount) {
        // Adds one marker per POI in list order, so on a fresh overlay the positions in mPoiMarks
        // match the positions in mPois.
        final int size = mPois.size();
        for (int i = 0; i < size; i++) {
            Marker marker = mAmap.addMarker(getMarkerOptions(i, busType, showCarCount));
            marker.setObject(mPois.get(i));
            marker.setZIndex(1.f);
            // The comparison uses the title after getTitle's truncation. A marker whose title is
            // exactly 暂无 is still added and animated but stays fully transparent, while every
            // other marker is fully opaque.
            if (marker.getTitle().equals("暂无")) {
                marker.setAlpha(0.f);
            } else {
                marker.setAlpha(1.f);
            }
            setAnimation(marker);
            mPoiMarks.add(marker);
        }
    }

    /**
     * Works like addSmartToMap without the alpha rule; markers are appended in list order, so on a
     * fresh overlay a marker's index equals its item's index.
     */
    public void addToMap(int busType, boolean showCarCount) {
        final int size = mPois.size();
        for (int i = 0; i < size; i++) {
            Marker marker = mAmap.addMarker(getMarkerOptions(i, busType, showCarCount));
            marker.setObject(mPois.get(i));
            marker.setZIndex(1.f);
            setAnimation(marker);
            mPoiMarks.add(marker);
        }

    }

    /**
     * Linear search by equals. It returns -1 for a marker this overlay did not add, and getPoiItem
     * turns that -1 into null.
     */
    public int getPoiIndex(Marker marker) {
        for (int i = 0; i < mPoiMarks.size(); i++) {
            if (mPoiMarks.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    public MyPoiItem getPoiItem(int index) {
        if (index < 0 || index >= mPois.size()) {
            return null;
        }
        return mPois.get(index);
    }

    /**
     * Removes and destroys every marker after recycling its first icon bitmap, then empties and
     * nulls the list. It then clears the whole map, not only this overlay's markers, and drops the
     * map reference, which the add methods need, so call this last.
     */
    public void onDestroy() {

        if (mPoiMarks != null && mPoiMarks.size() > 0) {
            for (Marker marker : mPoiMarks) {
                if (marker != null) {
                    marker.remove();

                    if (marker.getIcons() != null && marker.getIcons().size() > 0) {
                        Bitmap bitmap = marker.getIcons().get(0).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    marker.destroy();
                }
            }
            mPoiMarks.clear();
            mPoiMarks = null;
        }
        if (mAmap != null) {
            mAmap.clear();
            mAmap.removecache();
            mAmap = null;
        }
    }

    /**
     * Takes the markers off the map but keeps them in mPoiMarks, so getPoiIndex still finds them
     * and onDestroy still frees them.
     */
    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            if (mark != null) {
                mark.remove();
            }
        }
    }

    /**
     * 移动镜头以显示全部poi。
     */
    public void zoomToSpan() {
        // Does nothing when there are no POIs or the map was released; otherwise it fits all the
        // points with 100 dp of padding.
        if (mPois != null && mPois.size() > 0) {
            if (mAmap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds();
            mAmap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dpToPx(100.0F)));
        }
    }

    /**
     * Returns the live list itself, which becomes null after onDestroy if it held markers.
     */
    public ArrayList<Marker> getPoiMarks() {
        return mPoiMarks;
    }

}
