/*
 * Binds UnAuthActivity's five view fields by id under a root view and clears them in unbind. It
 * attaches no listeners; UnAuthActivity registers its own click handling in initOnClick, which
 * works on the fields set here.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;

import butterknife.internal.Utils;

public class UnAuthActivity_ViewBinding implements Unbinder {
    public UnAuthActivity target;

    /**
     * Takes the decor view as the root, so the content view must already be set or the required
     * lookups throw.
     */
    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target, View source) {
        this.target = target;
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mIFvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIFvBack'", IconFontView.class);
        target.tvAuthHint = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvAuthHint'", TextView.class);
        target.tvUnauthHint = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvUnauthHint'", TextView.class);
        target.lvUnauth = Utils.findRequiredViewAsType(source, R.id.lv_unauth, "field 'lvUnauth'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing the fields makes a repeated unbind fail with
        // IllegalStateException instead of silently doing nothing.
        UnAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvHeaderTitle = null;
        target.mIFvBack = null;
        target.tvAuthHint = null;
        target.tvUnauthHint = null;
        target.lvUnauth = null;
    }
}
