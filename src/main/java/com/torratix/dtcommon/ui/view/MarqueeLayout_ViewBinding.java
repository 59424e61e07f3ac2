/*
 * Wires a MarqueeLayout to its marquee, close-icon and root views and routes close-icon clicks to
 * its onViewClicked, undoing both on unbind.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarqueeLayout_ViewBinding implements Unbinder {

    public MarqueeLayout target;
    public View viewIvClose;

    @UiThread
    public MarqueeLayout_ViewBinding(MarqueeLayout target) {
        this(target, target);
    }

    @UiThread
    public MarqueeLayout_ViewBinding(final MarqueeLayout target, View source) {
        this.target = target;
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", com.sunfusheng.marqueeview.MarqueeView.class);
        // The close view is looked up once and kept in viewIvClose, so unbind can detach the click
        // listener after the target fields are cleared.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops rapid repeat taps, so one press calls onViewClicked, and
        // thus dismiss, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarqueeLayout target = this.target;
        // Calling unbind twice throws, since the first call nulls target before releasing the
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMarqueeView = null;
        target.mIvClose = null;
        target.mRoot = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
