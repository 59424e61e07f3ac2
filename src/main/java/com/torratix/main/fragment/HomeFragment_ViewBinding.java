/*
 * Binds HomeFragment's header, content and floating-button fields to the views with matching ids
 * under a root view, and clears them again in unbind. The target is kept only until unbind, so a
 * second unbind throws rather than clearing the fields twice.
 */
package com.torratix.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.main.R;
import com.torratix.main.ui.HomeContentLayout;
import com.torratix.main.ui.HomeHeaderLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mHomeHeaderLayout = Utils.b(source, R.id.homeHeaderLayout, "field 'mHomeHeaderLayout'", HomeHeaderLayout
                .class);
        target.mHomeContentLayout = Utils.b(source, R.id.homeContentLayout, "field 'mHomeContentLayout'", HomeContentLayout
                .class);
        target.mFab = Utils.b(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind hit the guard above.
        this.target = null;

        target.mHomeHeaderLayout = null;
        target.mHomeContentLayout = null;
        target.mFab = null;
    }
}
