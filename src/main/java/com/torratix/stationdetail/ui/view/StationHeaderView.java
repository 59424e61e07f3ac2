/*
 * Shows a station's title, distance and passing route count. A tap on the come-here icon opens a
 * route plan from the user's current location to the station. Callers configure the view through
 * chained setters that return it, and the coordinates are read only when the icon is tapped, so
 * setLatitude and setLongitude must run before that. When TalkBack is on, the secondary labels
 * leave accessibility focus and the icon gets a spoken description.
 */
package com.torratix.stationdetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.R2;
import com.torratix.ui.iconfont.IconFontView;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class StationHeaderView extends ConstraintLayout {
    @BindView(R2.id.tv_title)
    public TextView mTitle;
    @BindView(R2.id.ifv_come_here)
    public IconFontView mIfvComeHere;
    @BindView(R2.id.tv_distance)
    public TextView mDistance;
    @BindView(R2.id.tv_number)
    public TextView mNumber;
    @BindView(R2.id.tv_come_here)
    public TextView mTvComeHere;

    /**
     * Both are 0.0 until their setters run; the route's end point takes whatever values they hold
     * at tap time.
     */
    public double longitude;
    public double latitude;

    public StationHeaderView(Context context) {
        this(context, null);
    }

    public StationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationHeaderView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_station_header, this);
        ButterKnife.bind(this, view);
        mIfvComeHere.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent("NewStationDetailComeTo");
                // LatLonPoint takes latitude first; the start point comes from the shared
                // CityLocation fix and the end point from this view's fields.
                LatLonPoint startPoint = new LatLonPoint(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
                LatLonPoint endPoint = new LatLonPoint(latitude, longitude);
                RouteSearch.FromAndTo ftp = new RouteSearch.FromAndTo(startPoint, endPoint);
                // The label joins a fixed start name and the current title text with the |&|
                // separator.
                RouteNavigator.openAllTransWithInfo("我的位置|&|" + mTitle.getText(), ftp);
            }
        });

        // Checked only once, during inflation, so turning TalkBack on later does not apply these
        // settings to this view.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setImportantForAccessibility(mDistance, false);
            AccessibilityUtils.setImportantForAccessibility(mTvComeHere, false);
            AccessibilityUtils.setImportantForAccessibility(mDistance, false);
            AccessibilityUtils.setImportantForAccessibility(mNumber, false);
            AccessibilityUtils.setContentDescription(mIfvComeHere, "按钮，到这里去");
        }
    }

    public StationHeaderView setTitle(String title) {
        // A null or empty title keeps the previous text.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        return this;
    }

    public StationHeaderView setDistance(int distance) {
        // AppUtils.formatDistance formats the integer, and the result is shown after a fixed
        // prefix.
        mDistance.setText("距离你" + AppUtils.formatDistance(distance));
        return this;
    }

    public StationHeaderView setDistanceVisible(boolean visible) {
        mDistance.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public StationHeaderView setRouteCount(int count) {
        // The count is placed in front of a fixed suffix without any check, so 0 or a negative
        // value is shown as it is.
        mNumber.setText(count + "条线路经过");
        return this;
    }

    public StationHeaderView setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public StationHeaderView setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public void updateTitle(String broadcastContentDesc) {
        // Unlike the TalkBack block in initView, this sets the title's content description whether
        // TalkBack is on or not.
        AccessibilityUtils.setContentDescription(mTitle, broadcastContentDesc);
    }
}
