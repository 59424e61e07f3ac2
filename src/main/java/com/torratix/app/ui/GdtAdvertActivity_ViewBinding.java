/*
 * Binds GdtAdvertActivity's ad container, skip text, bottom tip view and root layout, and nulls
 * them on unbind. The skip text's click listener is set by the activity itself, not here.
 */
package com.torratix.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;

import butterknife.internal.Utils;

public class GdtAdvertActivity_ViewBinding implements Unbinder {
    public GdtAdvertActivity target;

    @UiThread
    public GdtAdvertActivity_ViewBinding(GdtAdvertActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GdtAdvertActivity_ViewBinding(GdtAdvertActivity target, View source) {
        this.target = target;

        target.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mIvAdvert'", ViewGroup.class);
        // Required lookup: a layout without tv_skip fails here instead of leaving mTvSkip null.
        target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", SplashBottomView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GdtAdvertActivity target = this.target;
        // Throws on a second call, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdvert = null;
        target.mTvSkip = null;
        target.mIvTip = null;
        target.mRlRoot = null;
    }
}
