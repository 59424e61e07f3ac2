/*
 * Binds the no-vehicle real-time block's views to its fields and routes taps on the tip icon to
 * the block's onViewClicked(). The constructor looks up each view under a source view, and
 * unbind() clears those references afterwards.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound block and the tip view so that unbind() can clear the fields and detach the
 * click listener it set.
 */
public class BuslineRealTimeBlockNoCar_ViewBinding implements Unbinder {
    public BuslineRealTimeBlockNoCar target;

    public View tipView;

    @UiThread
    public BuslineRealTimeBlockNoCar_ViewBinding(BuslineRealTimeBlockNoCar target) {
        // Searches the block's own subtree, so the block must already hold its inflated children.
        this(target, target);
    }

    @UiThread
    public BuslineRealTimeBlockNoCar_ViewBinding(final BuslineRealTimeBlockNoCar target, View source) {
        this.target = target;

        // Throws if the id is missing or of the wrong type, and the quoted field name appears in
        // that error.
        target.mTvStopCount = Utils.findRequiredViewAsType(source, R.id.tv_stop_count, "field 'mTvStopCount'", TextView.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onViewClicked'");
        target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
        tipView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked() runs once per burst
        // of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvBusNumber = Utils.findRequiredViewAsType(source, R.id.tv_bus_number, "field 'mTvBusNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuslineRealTimeBlockNoCar target = this.target;
        // A second call fails fast instead of silently touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStopCount = null;
        target.mIvSign = null;
        target.mIvTip = null;
        target.mTvBusNumber = null;

        // Removing the listener drops the anonymous class's hold on the block, which keeps the
        // block from staying reachable through the tip view.
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
