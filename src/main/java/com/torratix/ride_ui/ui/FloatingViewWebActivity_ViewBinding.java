/*
 * Binds the back icon, the two header text views and the progress web view of a
 * FloatingViewWebActivity to its fields by view id, and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root, and the two-argument
 * constructor does the lookups. Each lookup is a required ButterKnife lookup, which throws if the
 * id is missing or the view has another type.
 */
package com.torratix.ride_ui.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.ProgressWebView;
import com.torratix.ui.iconfont.IconFontView;


public class FloatingViewWebActivity_ViewBinding implements Unbinder {
    public FloatingViewWebActivity target;

    @UiThread
    public FloatingViewWebActivity_ViewBinding(FloatingViewWebActivity target) {
        // Hands the activity's decor view to the two-argument constructor, so all four ids are
        // searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FloatingViewWebActivity_ViewBinding(FloatingViewWebActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.floatingWeb = Utils.findRequiredViewAsType(source, R.id.floating_web, "field 'floatingWeb'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatingViewWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes unbind a one-time call; a second call finds null
        // and throws.
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderRight = null;
        target.mTvHeaderTitle = null;
        target.floatingWeb = null;
    }
}
