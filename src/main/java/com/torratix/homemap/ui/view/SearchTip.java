/*
 * A RelativeLayout that inflates a tip layout holding an ImageView into itself and can lift that
 * image above the bottom of the screen. setStopTipBottom takes the activity so it can check
 * whether a navigation bar is shown.
 */
package com.torratix.homemap.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.homemap.R;

import display.DensityUtil2;

public class SearchTip extends RelativeLayout {

    @BindView(2760)
    public ImageView ivBike;

    public SearchTip(Context context) {
        this(context, null);
    }

    public SearchTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public final void inflateView(Context context) {
        View itemView = View.inflate(context, R.layout.layout_bike_search_tip, this);
        ButterKnife.bind(this, itemView);
    }

    public void setStopTipBottom(final Activity activity) {
        // The cast needs ivBike's parent to be a RelativeLayout, or it throws ClassCastException.
        LayoutParams layoutParams = (LayoutParams) ivBike.getLayoutParams();
        int hasNavBar = DensityUtil2.hasNavigationBar(activity) ? DensityUtil2.getNavigationBarHeight(activity) : 0;
        // The margin is the navigation bar height, or 0 when there is no bar, plus 250 dp in
        // pixels; for example, a 126 px bar and 750 px for 250 dp give 876 px.
        layoutParams.bottomMargin = hasNavBar + DensityUtil2.dip2px(getContext(), 250.0F);
        ivBike.setLayoutParams(layoutParams);
    }

}
