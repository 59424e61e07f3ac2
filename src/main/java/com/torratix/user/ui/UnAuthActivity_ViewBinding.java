package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;

import t.ViewFinder;

/**
 * Binds fields only. Click listeners are set in initOnClick, so unbind() has no listeners to
 * remove.
 */
public class UnAuthActivity_ViewBinding implements Unbinder {
    public UnAuthActivity target;

    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target, View source) {
        this.target = target;
        target.mTvHeaderTitle = ViewFinder.findRequiredViewAsType(source, R.IdResources.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mIFvBack = ViewFinder.findRequiredViewAsType(source, R.IdResources.ifv_back, "field 'mIFvBack'", IconFontView.class);
        target.tv1 = ViewFinder.findRequiredViewAsType(source, R.IdResources.tv_hint1, "field 'tv1'", TextView.class);
        target.tv2 = ViewFinder.findRequiredViewAsType(source, R.IdResources.tv_hint2, "field 'tv2'", TextView.class);
        target.lvUnauth = ViewFinder.findRequiredViewAsType(source, R.IdResources.lv_unauth, "field 'lvUnauth'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a second unbind() fails the null check above with
        // IllegalStateException.
        this.target = null;

        target.mTvHeaderTitle = null;
        target.mIFvBack = null;
        target.tv1 = null;
        target.tv2 = null;
        target.lvUnauth = null;
    }
}
