/*
 * A tip overlay for nearby stops on the home screen, holding a stop image and a delete image from
 * one layout. The shorter constructors chain to the three-argument one, which inflates the layout
 * and binds the images. setStopTipBottom then moves the stop image vertically.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.main.R;

import app.util2.AppUtils;

/**
 * 首页附近站点提示界面
 */
public class HomeNearbyStopTip extends RelativeLayout {
    @BindView(R.id.nearby_stop_tip)
    public ImageView mNearbyStopTip;
    @BindView(R.id.nearby_delete_tip)
    public ImageView mNearbyDeleteTip;

    public HomeNearbyStopTip(Context context) {
        this(context, null);
    }

    public HomeNearbyStopTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNearbyStopTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        View rootView = inflate(context, R.layout.layout_nearby_tip, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Places the image 70dp above the given y value. For example, if 70dp is 210px and top is 500,
     * topMargin becomes 290. A top below 70dp gives a negative margin. The cast requires the
     * image's layout params to be RelativeLayout ones.
     */
    public void setStopTipBottom(int top) {
        RelativeLayout.LayoutParams params = (LayoutParams) mNearbyStopTip.getLayoutParams();
        int margin = AppUtils.dpToPx(70.0F);
        params.topMargin = top - margin;
        mNearbyStopTip.setLayoutParams(params);
    }
}
