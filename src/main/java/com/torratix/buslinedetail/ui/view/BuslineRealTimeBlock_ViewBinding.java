/*
 * Connects a real-time block's text and icon views to its fields and sends taps on two icons to
 * it: the tip icon calls onViewClicked() and the error icon calls onErrorViewClicked(). Views are
 * looked up once in the constructor, and the same binding must later be undone exactly once with
 * unbind(). That call nulls the fields and detaches both listeners, so the block can be released
 * while its views persist. After unbinding, the block's bound fields are null, and code that reads
 * them must run only between binding and unbinding.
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

public class BuslineRealTimeBlock_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(); a null value marks a binding that has
     * already been cleared.
     */
    public BuslineRealTimeBlock target;

    /**
     * Kept only so that unbind() can remove the listeners attached here.
     */
    public View tipView;
    public View errorView;

    @UiThread
    public BuslineRealTimeBlock_ViewBinding(BuslineRealTimeBlock target) {
        // Uses the block itself as the lookup root, so its layout must be inflated before this
        // runs.
        this(target, target);
    }

    @UiThread
    public BuslineRealTimeBlock_ViewBinding(final BuslineRealTimeBlock target, View source) {
        this.target = target;

        target.mTvStopCount = Utils.findRequiredViewAsType(source, R.id.tv_stop_count, "field 'mTvStopCount'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        // Looks up the view without a cast first, because the same instance both receives the
        // listener and is cast into the field.
        View view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onViewClicked'");
        target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mIvSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
        // The error icon follows the same pattern as the tip icon, but its taps go to the block's
        // separate error handler.
        View view2 = Utils.findRequiredView(source, R.id.iv_error, "field 'mIvError' and method 'onErrorViewClicked'");
        target.mIvError = Utils.castView(view2, R.id.iv_error, "field 'mIvError'", ImageView.class);
        errorView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onErrorViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BuslineRealTimeBlock target = this.target;
        // Reads the field into a local before nulling it, so the remaining field clears still have
        // a reference while a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStopCount = null;
        target.mTvDistance = null;
        target.mIvSign = null;
        target.mIvTip = null;
        target.mIvSignal = null;
        target.mIvError = null;

        // Each listener is detached before its view reference is dropped; otherwise the view would
        // keep the anonymous listener and, through it, the block.
        tipView.setOnClickListener(null);
        tipView = null;
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
