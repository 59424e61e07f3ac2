/*
 * Binds three header views of MoreLineActivity into its fields by resource id and clears them
 * again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.torratix.ride_ui.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;
import com.torratix.ui.iconfont.IconFontView;


public class MoreLineActivity_ViewBinding implements Unbinder {

    public MoreLineActivity target;

    @UiThread
    public MoreLineActivity_ViewBinding(MoreLineActivity target) {
        // The decor view only holds the header views after the activity has set its content view,
        // so construct the binding after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreLineActivity_ViewBinding(MoreLineActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the given type.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MoreLineActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderRight = null;
        target.mTvHeaderTitle = null;
    }
}
