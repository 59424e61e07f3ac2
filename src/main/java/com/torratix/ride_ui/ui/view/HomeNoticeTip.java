/*
 * Inflates the notice tip layout into this ConstraintLayout, binds its header view and pushes the
 * header down by the status bar height so it starts below the status bar. The margin is set once
 * while the view is built; updateHeaderMargin is public, so it can be run again later.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

import app.util2.AppUtils;

public class HomeNoticeTip extends ConstraintLayout {

    @BindView(R2.id.view_header)
    public View header;

    public HomeNoticeTip(Context context) {
        this(context, null);
    }

    public HomeNoticeTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNoticeTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // The inflated tree is attached to this view, and binding fills header before the margin
        // update reads it.
        ButterKnife.bind(this, inflate(context, R.layout.layout_ride_notice_tip, this));
        updateHeaderMargin();
    }

    public void updateHeaderMargin() {
        // Does nothing if header has not been bound.
        if (header == null) return;
        // The cast requires the header's parent in the inflated layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) header.getLayoutParams();
        // Status bar height is read through the application context, not the view's own context.
        layoutParams.topMargin = AppUtils.getStatusBarHeightInternal(AppUtils.getAppContext());
        header.setLayoutParams(layoutParams);
    }
}
