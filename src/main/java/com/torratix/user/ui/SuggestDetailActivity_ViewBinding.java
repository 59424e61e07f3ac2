/*
 * Binds five views of a SuggestDetailActivity layout to the activity's fields and later clears
 * them. The constructor looks up each view by id in a source view and fails on any missing or
 * mistyped view. unbind nulls the same fields and may be called only once per binding.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
    public SuggestDetailActivity target;

    @UiThread
    public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given class; the quoted string
        // names the field in that error.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mRecyReply = Utils.findRequiredViewAsType(source, R.id.recy_reply, "field 'mRecyReply'", RecyclerView.class);
        target.mRlAskTip = Utils.findRequiredViewAsType(source, R.id.rl_ask_tip, "field 'mRlAskTip'", RelativeLayout.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestDetailActivity target = this.target;
        // Since target is nulled next, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding on to its views after
        // unbinding.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mRecyReply = null;
        target.mRlAskTip = null;
        target.mPtrFrame = null;
    }
}
