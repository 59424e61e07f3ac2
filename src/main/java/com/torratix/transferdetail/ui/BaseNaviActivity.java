/*
 * Ties the AMap navigation engine and a navigation view to the activity lifecycle, and gives
 * default handlers for every AMapNaviListener and AMapNaviViewListener callback, so subclasses
 * override only those they use. onCreate fetches the shared AMapNavi instance, registers this
 * activity as its listener, turns on built-in voice and sets the emulator speed. onPause, onResume
 * and onDestroy forward to naviView, and onDestroy also stops navigation and destroys the shared
 * engine. Subclasses must assign naviView before these lifecycle calls arrive, because those calls
 * use it without a null check.
 */
package com.torratix.transferdetail.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.torratix.dtcommon.base.BaseMvpActivity;

import navierror.NaviErrorInfo;

public abstract class BaseNaviActivity extends BaseMvpActivity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Assigned by subclasses; this class never creates it.
     */
    public AMapNaviView naviView;
    /**
     * Stays null when getInstance throws, and both later uses check for that.
     */
    public AMapNavi navi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance declares the checked AMapException; it is printed and swallowed, leaving
        // navi null so the setup below is skipped.
        try {
            navi = AMapNavi.getInstance(this.getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (navi != null) {
            navi.addAMapNaviListener(this);
            navi.setUseInnerVoice(true);
            // Sets the simulated-navigation speed to 75.
            navi.setEmulatorNaviSpeed(75);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is destroyed before the engine is stopped; destroy then releases the shared
        // instance fetched in onCreate.
        naviView.onDestroy();
        if (null != navi) {
            navi.stopNavi();
            AMapNavi.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onInitNaviFailure() {
        // Shown when the engine reports that it failed to initialise; no retry follows.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty handlers here and further down are no-op defaults for subclasses to override.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // the built message is not shown anywhere
        StringBuilder builder =
                new StringBuilder();
        // The text takes the form "路线计算失败：错误码=<code>,Error Message= <text>", where the text is
        // looked up in NaviErrorInfo for that same code.
        builder.append("路线计算失败：");
        builder.append("错误码=");
        builder.append(errorInfo);
        builder.append(",");
        builder.append("Error Message= ").append(NaviErrorInfo.getErrorMessage(errorInfo));
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {

    }

    /**
     * 通知平行路过渡接口
     *
     * @param i 0：主辅路过渡中 1：主路 2：辅路
     */
    @Override
    public void notifyParallelRoad(int i) {
        // Values other than 0, 1 and 2 show no toast.
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
        } else if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
        } else if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }


    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation from the view closes the activity.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false, so the back click is not marked as handled here.
        return false;
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int mapType) {
    }

    @Override
    public void onNaviMapMode(int mode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {
    }

    /**
     * Both AMapCalcRouteResult overloads of the route callbacks are empty; of the two failure
     * overloads only the int one does any work.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData naviRouteNotifyData) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onNaviViewShowMode(int showMode) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapCameraInfo, AMapNaviCameraInfo
            aMapCameraInfo1, int type) {

    }

    @Override
    public void onPlayRing(int i) {
    }

    /**
     * Both OnUpdateTrafficFacility overloads, single and array, are no-ops.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[]
                                                aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo
                                                        aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }
}
