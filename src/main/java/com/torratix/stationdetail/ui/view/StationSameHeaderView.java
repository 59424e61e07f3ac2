/*
 * Shows the header for a station that has platforms sharing its name: title, distance, route count
 * and the number of such platforms, plus a switch button that is visible only when there is more
 * than one. A tap on the switch goes straight to the OnHeadViewClickListener, so
 * setOnHeadViewClickListener has to be called before the button can be tapped. The setters chain
 * by returning the view, and the accessibility settings apply only if TalkBack is on at inflation
 * time.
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

import com.torratix.stationdetail.R;
import com.torratix.stationdetail.R2;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class StationSameHeaderView extends ConstraintLayout {

    @BindView(R2.id.tv_title)
    public TextView mTitle;

    @BindView(R2.id.tv_number_station)
    public TextView mNumberStation;

    @BindView(R2.id.tv_distance)
    public TextView mDistance;
    @BindView(R2.id.tv_number)
    public TextView mNumber;
    @BindView(R2.id.tv_switch_station)
    public TextView mSwitchStation;

    public double longitude;
    public double latitude;

    public OnHeadViewClickListener listener;

    public StationSameHeaderView(Context context) {
        this(context, null);
    }

    public StationSameHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationSameHeaderView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_same_station_header, this);
        ButterKnife.bind(this, view);
        mSwitchStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSwitchStationClick();
            }
        });

        // TalkBack is checked once here: the switch gets a spoken description, and the count and
        // distance labels leave accessibility focus.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mSwitchStation, "按钮，切换站台");
            AccessibilityUtils.setImportantForAccessibility(mDistance, false);
            AccessibilityUtils.setImportantForAccessibility(mNumber, false);
            AccessibilityUtils.setImportantForAccessibility(mNumberStation, false);
        }
    }

    public StationSameHeaderView setTitle(String title) {
        // A null or empty title keeps the previous text.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        return this;
    }

    public StationSameHeaderView setDistance(int distance) {
        // AppUtils.formatDistance formats the integer, and the result is shown after a fixed
        // prefix, as in StationHeaderView.
        mDistance.setText("距离你" + AppUtils.formatDistance(distance));
        return this;
    }

    public StationSameHeaderView setDistanceVisible(boolean visible) {
        mDistance.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public StationSameHeaderView setRouteCount(int count) {
        mNumber.setText(count + "条线路经过");
        return this;
    }

    public StationSameHeaderView setStationCount(int count) {
        // For example, 1 hides the switch and 3 shows it. The count text is set either way, so 0
        // is shown as well.
        mSwitchStation.setVisibility(count > 1 ? VISIBLE : GONE);
        mNumberStation.setText(count + "个同名站台");
        return this;
    }

    public StationSameHeaderView setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public StationSameHeaderView setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener listener) {
        this.listener = listener;
    }

    public void setBroadcastContent(String broadcastContentDesc) {
        // Unlike StationHeaderView.updateTitle, this changes the title's description only while
        // TalkBack is on; otherwise the call does nothing.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mTitle, broadcastContentDesc);
        }
    }

    public interface OnHeadViewClickListener {
        /**
         * Called on each tap of the switch-station button.
         */
        void onSwitchStationClick();
    }
}
