/*
 * Binds FeedbackActivity's five view fields by looking up their ids in a source view, and clears
 * them in unbind. The one-argument constructor uses the window's decor view as the source, so it
 * needs the content view to be set already.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        // Each lookup requires the id to be present in source with the given type; the quoted text
        // names the field in the error.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'",
            IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'",
            TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
            RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'",
            PtrClassicFrameLayout.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'",
            MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        // After this the activity's view fields are null, which is why refreshToTop checks
        // mRecyclerView.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mRecyclerView = null;
        target.mPtrFrame = null;
        target.mStateView = null;
    }
}
