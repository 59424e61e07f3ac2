/*
 * Binds TransferActivity's layout views to its public fields and clears them again. It looks up
 * each view by id in a source view and casts it to the field's type. The one-argument constructor
 * uses the window's decor view as the source, and unbind nulls the same nine fields.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;

import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
    public TransferActivity target;

    @UiThread
    public TransferActivity_ViewBinding(TransferActivity target) {
        // Uses the whole window as the search root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferActivity_ViewBinding(TransferActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist. The description string names the field in any
        // failure.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.rlChooseMode = Utils.findRequiredViewAsType(source, R.id.rl_choose_mode, "field 'rlChooseMode'", RelativeLayout.class);
        target.tvChooseMode = Utils.findRequiredViewAsType(source, R.id.tv_choose_mode, "field 'tvChooseMode'", TextView.class);
        target.mTriangleView = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'mTriangleView'", TriangleView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.mRecyTrans = Utils.findRequiredViewAsType(source, R.id.recy_trans, "field 'mRecyTrans'", RecyclerView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.startAndEndPointsView = Utils.findRequiredViewAsType(source, R.id.startAndEndPointsView, "field 'startAndEndPointsView'", StartAndEndPointsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferActivity target = this.target;
        // Unbinding twice is rejected. Clearing target first makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.rlChooseMode = null;
        target.tvChooseMode = null;
        target.mTriangleView = null;
        target.mStateView = null;
        target.mRecyTrans = null;
        target.mViewDivider = null;
        target.startAndEndPointsView = null;
    }
}
