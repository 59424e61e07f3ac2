/*
 * Vertical container holding one BuslineRealTimeView, built in the constructor at full width and
 * 82 dp high over the shape_busline_real_time_bg background. It forwards data, the bus count query
 * and the no-bus click listener straight to that child. Because the child is created during
 * construction, every delegating method can be called as soon as the view exists.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;

import java.util.ArrayList;

import app.util2.AppUtils;
import bus.StopListener;

/**
 * 描述: 实时公交bar
 */
public class BusLineTopRealTime extends LinearLayout {
    public BuslineRealTimeView realTimeView;

    public BusLineTopRealTime(Context context) {
        this(context, null);
    }

    public BusLineTopRealTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusLineTopRealTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Being final, this cannot be overridden by a subclass, whose own fields would not yet be set
     * while this constructor runs.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_busline_real_time_bg);
        realTimeView = new BuslineRealTimeView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils
                .dpToPx(82.0F));
        realTimeView.setLayoutParams(layoutParams);
        addView(realTimeView);
        // A listener, even an empty one, makes the bar clickable, so taps on it are consumed here
        // and do not reach views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public int getCurrentBusCount() {
        return realTimeView.getCurrentBusCount();
    }

    public void setBuslineDetailClickListener(StopListener listener) {
        realTimeView.setOnNoBusClickListener(listener);
    }

    public void setData(ArrayList<BuslineRealTimeInfo> data) {
        realTimeView.setData(data);
    }
}
