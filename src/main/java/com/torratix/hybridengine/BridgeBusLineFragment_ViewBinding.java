/*
 * Attaches BridgeBusLineFragment's web container, state view and pull-to-refresh frame to its
 * fields by id under a root view, and unbind nulls those same three fields. The only constructor
 * takes that root explicitly. unbind clears its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.torratix.hybridengine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BridgeBusLineFragment_ViewBinding implements Unbinder {
    private BridgeBusLineFragment target;

    @UiThread
    public BridgeBusLineFragment_ViewBinding(BridgeBusLineFragment target, View source) {
        this.target = target;

        target.mFlWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BridgeBusLineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlWebview = null;
        target.mStateView = null;
        target.mPtrFrame = null;
    }
}
