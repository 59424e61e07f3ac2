/*
 * Binds HelpAndFeedbackActivity's six @BindView fields to views found in a source view, and clears
 * them again in unbind. No click handlers are attached here; the activity registers its own
 * listeners in initOnClick. Each lookup is required, so a missing id or a wrong view type fails
 * during binding.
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

import butterknife.internal.Utils;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
    public HelpAndFeedbackActivity target;

    @UiThread
    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
        // Uses the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mRecyHelp = Utils.findRequiredViewAsType(source, R.id.recy_help, "field 'mRecyHelp'", RecyclerView.class);
        target.mRlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
        // view_point is bound as a plain View, so no type cast is checked for it.
        target.mViewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'mViewPoint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpAndFeedbackActivity target = this.target;
        // Calling unbind a second time throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mTvHeaderRight = null;
        target.mRecyHelp = null;
        target.mRlFeedback = null;
        target.mViewPoint = null;
    }
}
