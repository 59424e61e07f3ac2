/*
 * Card for the nearest metro station, showing its name, distance and line labels, or a fallback
 * line of text. NearbyStopViewModel is fetched lazily through getVM; onPrepare triggers
 * loadNearbyStop, and its LiveData result flows into updateMetroInfo. That method stores the
 * MetroInfo, which onClick then uses to open the station detail page.
 */
package com.torratix.ride_ui.ui.view.metro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.ui.view.LabelsView;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

import homemap.viewmodel.NearbyStopViewModel;

@SuppressLint("NonConstantResourceId")
public class MetroView extends BaseDynamicView {

    @BindView(R2.id.labelsView)
    public LabelsView mLabelsView;
    @BindView(R2.id.tv_stationName)
    public TextView mTvStation;
    @BindView(R2.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R2.id.tv_nometro)
    public TextView mTvNoMetro;
    @BindView(R2.id.layout_metro)
    public ConstraintLayout mMetroInfoLayout;

    /**
     * Null until the first non-null NearbyStopInfo arrives; onClick ignores taps while it is null.
     */
    public MetroInfo metroInfo;
    public NearbyStopViewModel viewModel;

    public MetroView(Context context) {
        super(context);
    }

    public MetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_metro;
    }

    @Override
    public void onViewCreated() {
        // The info block stays hidden until updateMetroInfo receives data.
        mMetroInfoLayout.setVisibility(GONE);
        mMetroInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onViewAttached() {
        // getVM ensures the same cached view model is used here, in onPrepare and for route
        // colors.
        getVM().getLiveData().observe(owner, info -> updateMetroInfo(info));
    }

    @Override
    public void onPrepare() {
        getVM().loadNearbyStop();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_metro) {
            /**地铁页面*/
            if (metroInfo == null) {
                return;
            }
            // The page URL carries the app package, the saved user token ("" if none), the station
            // name, and a flag that is 0 when absolute time is enabled and 1 otherwise.
            RouteNavigator.openBridgeWithPullToRefresh(AppUtils.buildUrlWithParams(
                    "https://app.example/detailsSubway/index.html",
                    BaseApplication.getAppPackage(),
                    PrefsUtils.getString("user_token", ""),
                    metroInfo.getName(),
                    AppUtils.isAbsoluteTimeEnabled() ? 0 : 1), true);
            AppUtils.trackEvent("TransSubway");
        }
    }

    /**
     * Lazily creates the view model and caches it, so it is fetched once however the lifecycle
     * methods are ordered.
     */
    private NearbyStopViewModel getVM() {
        if (viewModel == null) {
            viewModel = getViewModel(NearbyStopViewModel.class);
        }
        return viewModel;
    }

    /**
     * 更新地铁信息
     */
    public final void updateMetroInfo(NearbyStopInfo nearbyStopInfo) {
        // A null result hides the info block but leaves the metro field holding the previous
        // value.
        if (nearbyStopInfo == null) {
            mMetroInfoLayout.setVisibility(GONE);
            return;
        }
        metroInfo = nearbyStopInfo.getMetroInfo();
        /**更新地铁相关信息*/
        mTvStation.setText(metroInfo.getName());

        // A station named exactly 地铁 takes the no-station path: the distance text is shown as is,
        // and the line text goes into the fallback TextView instead of labels.
        if (TextUtils.equals(metroInfo.getName(), "地铁")) {
            mTvDistance.setText(metroInfo.getDistance());
            mMetroInfoLayout.setVisibility(GONE);
            mTvNoMetro.setText(metroInfo.getLine());
            mTvNoMetro.setVisibility(VISIBLE);
            mLabelsView.setVisibility(GONE);
        } else {
            // The distance must be an integer string here, because Integer.parseInt throws
            // NumberFormatException otherwise.
            mTvDistance.setText(AppUtils.formatDistanceCapped(Integer.parseInt(metroInfo.getDistance())));
            mMetroInfoLayout.setVisibility(VISIBLE);
            //更新地铁条线路
            List<String> metroLines = new ArrayList<>();
            // Lines are separated by ";". For example, "1;2" gives labels "1" and "2", and "1;"
            // gives just "1" because split drops trailing empty strings.
            if (metroInfo.getLine().contains(";")) {
                metroLines.addAll(Arrays.asList(metroInfo.getLine().split(";")));
            } else {
                metroLines.add(metroInfo.getLine());
            }
            mLabelsView.setLabels(metroLines, getVM().getRouteColors());
            mLabelsView.setVisibility(VISIBLE);
            mTvNoMetro.setVisibility(GONE);
        }
    }

}
